// Stand-in for com.batch.android.BatchMessage of the Batch push SDK: an in-app message held back
// while do-not-disturb is on. The stand-in receives none; the type is needed by Batch.Messaging.
package com.batch.android;

public class BatchMessage {
}

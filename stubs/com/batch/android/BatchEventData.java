// Stand-in for com.batch.android.BatchEventData of the Batch push SDK. Only the members the app calls.
package com.batch.android;

import java.util.LinkedHashSet;
import java.util.Set;

public class BatchEventData {
    final Set<String> tags = new LinkedHashSet<>();

    public BatchEventData addTag(String tag) {
        tags.add(tag);
        return this;
    }
}

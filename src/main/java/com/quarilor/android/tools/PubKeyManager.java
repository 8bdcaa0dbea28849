/*
 * Declares an empty class with no fields or methods.
 */
package com.quarilor.android.tools;

public class PubKeyManager {
}

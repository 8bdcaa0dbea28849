package com.quarilor.android.tools;

import android.util.Log;

/**
 * Debug log of the earlier generation, under one tag.
 */
public class MyLog {

    private static final String TAG = "Quarilor";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}

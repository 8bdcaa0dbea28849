// Stand-in for Play Core split install internal exception (SDK not served): members called by ads/DataHolder.kt
package com.google.android.play.core.splitinstall.internal;

public class zzbl extends RuntimeException {
    public zzbl(String message, Throwable cause) {
        super(message, cause);
    }
}

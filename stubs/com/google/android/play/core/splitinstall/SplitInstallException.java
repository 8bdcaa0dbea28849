// Stand-in for Play Core split install internal, install exception (SDK not served): members called by app/connection2/MultiTask.java
package com.google.android.play.core.splitinstall;

public class SplitInstallException extends RuntimeException {
    public final int errorCode;

    public SplitInstallException(int errorCode) {
        super("Split Install Error(" + errorCode + ")");
        this.errorCode = errorCode;
    }
}

// Stand-in for the Smart AdServer display SDK's base exception (SDK not served by the registry).
package com.smartadserver.android.library.exception;

public class SASException extends Exception {
    public SASException(String message) {
        super(message);
    }
}

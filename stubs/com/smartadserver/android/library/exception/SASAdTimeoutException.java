// Stand-in for the Smart AdServer display SDK's SASAdTimeoutException (SDK not served by the registry).
package com.smartadserver.android.library.exception;

public class SASAdTimeoutException extends SASException {
    public SASAdTimeoutException(String message) {
        super(message);
    }
}

// Stand-in for the Smart AdServer display SDK's SASAdDisplayException (SDK not served by the registry).
package com.smartadserver.android.library.exception;

public class SASAdDisplayException extends SASException {
    public SASAdDisplayException(String message) {
        super(message);
    }
}

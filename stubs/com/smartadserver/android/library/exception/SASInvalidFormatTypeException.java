// Stand-in for the Smart AdServer display SDK's SASInvalidFormatTypeException (SDK not served by the registry).
package com.smartadserver.android.library.exception;

public class SASInvalidFormatTypeException extends SASException {
    public SASInvalidFormatTypeException(String message) {
        super(message);
    }
}

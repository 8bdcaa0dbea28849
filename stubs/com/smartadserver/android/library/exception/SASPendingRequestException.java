// Stand-in for the Smart AdServer display SDK's SASPendingRequestException (SDK not served by the registry).
package com.smartadserver.android.library.exception;

public class SASPendingRequestException extends SASException {
    public SASPendingRequestException(String message) {
        super(message);
    }
}

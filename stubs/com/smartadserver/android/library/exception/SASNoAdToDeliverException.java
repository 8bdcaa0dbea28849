// Stand-in for the Smart AdServer display SDK's SASNoAdToDeliverException (SDK not served by the registry).
package com.smartadserver.android.library.exception;

public class SASNoAdToDeliverException extends SASException {
    public SASNoAdToDeliverException(String message) {
        super(message);
    }
}

// Stand-in for the Facebook SDK's com.facebook.FacebookException (SDK not served): the exception type
// caught by androidx/room/MultiTaskRunnable.java and passed to app/helpers/SharedHelpers.java.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException() {
    }

    public FacebookException(String message) {
        super(message);
    }
}

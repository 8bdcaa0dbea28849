// Stand-in for the Smart AdServer display SDK's SASVASTParsingException (SDK not served by the registry).
package com.smartadserver.android.library.exception;

public class SASVASTParsingException extends SASException {
    public SASVASTParsingException(String message) {
        super(message);
    }
}

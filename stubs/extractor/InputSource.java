// Stand-in for ExoPlayer extractor internal (bundled in an ads SDK), extractor input (SDK not served): members called by app/session/SessionController.kt, app/media/ImageHolder.kt
// and app/util2/AppHelpers.kt
package extractor;

public interface InputSource {
    long getPosition();

    long getLength();

    default long length() {
        return getLength();
    }

    void peekFully(int offset, int length, byte[] target);

    default void peek(int offset, int length, byte[] target) {
        peekFully(offset, length, target);
    }

    /** Peeks length bytes into target; false when the input ends first and allowEndOfInput is set. */
    boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws java.io.IOException;

    long getPeekPosition();

    void advancePeekPosition(int length) throws java.io.IOException;
}

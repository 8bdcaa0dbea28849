// Stand-in for an ExoPlayer internal bundled in an ads SDK (SDK not served): decoder input buffer, setFlags called by app/helpers/SharedHelpers.java
package decoding;

public class InputBuffer {
    public int flags;

    public final void setFlags(int flags) {
        this.flags = flags;
    }
}

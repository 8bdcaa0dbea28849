// Stand-in for ExoPlayer internal (second bundled copy), parsable byte array (SDK not served): members called by ads/DataHolder.kt
package core;

public class ParsableByteArray {
    public byte[] data = new byte[0];
    public int position;
    public int limit;
}

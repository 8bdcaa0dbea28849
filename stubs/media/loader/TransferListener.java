// Stand-in for ExoPlayer internal (bundled in an ads SDK), transfer listener (SDK not served): members called by ads/DataHolder.kt
package media.loader;

public interface TransferListener {
}

// Stand-in for ExoPlayer internal (bundled in an ads SDK), audio renderer event listener (SDK not served): members called by app/media/ImageHolder.kt
package audio;

public interface AudioListener {
}

// Stand-in for ExoPlayer internal (bundled in an ads SDK), program map table reader (SDK not served): members called by app/media/ImageHolder.kt
package transport;

public class UpdateFavoritesUseCase {
    public final OptInResetState extractor;
    public final int pid;

    public UpdateFavoritesUseCase(OptInResetState extractor, int pid) {
        this.extractor = extractor;
        this.pid = pid;
    }
}

/*
 * Loads a bitmap from a URL off the main thread and hands it to a main-thread task for the image
 * view. When loading returns null, it only marks the player as played.
 */
package ads.player;

import android.graphics.Bitmap;
import android.widget.ImageView;

import splitinstall.ImageLoader;
import tasks.TaskRunnable;

public final class ImageLoadThread extends Thread {
    public final AdContainer player;
    public final String url;
    public final ImageView imageView;

    public ImageLoadThread(AdContainer mediaPlayer, String str, ImageView imageView) {
        this.player = mediaPlayer;
        this.url = str;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        try {
            final Bitmap load = ImageLoader.load(this.url);
            final AdContainer mediaPlayer = this.player;

            if (load != null) {
                mediaPlayer.adView.runOnMainThread(false, new TaskRunnable(27, this, load));
            } else {
                mediaPlayer.hasPlayed = true;
            }
        } catch (Exception e) {
            // Exceptions from loading or posting are printed to standard output and otherwise
            // dropped, and hasPlayed is left unchanged.
            System.out.println("Exc="+e);
        }
    }
}

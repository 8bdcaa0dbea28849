/*
 * Runs one of three jobs on the shared controller, chosen by the action code. Code 0 builds and
 * attaches a new player view, code 1 samples the playback position every 100 ms, and any other
 * code tears the overlay down. Setup wires the three listener classes into the player, so
 * readiness, errors and completion all report back to the same controller, and it creates the
 * Handler that the ticker needs.
 */
package ad.resize;

import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.gms.internal.ads.ur;

import ee.LogProvider;
import ads.player.AdView;
import ads.player.VideoPlayerView;
import ads.player.WebViewContainer;

public final class VideoTask implements Runnable {
    /**
     * Selects the branch in run(): 0 is setup, 1 is the position ticker, and any other value is
     * teardown.
     */
    public final int action;
    public final Listener controller;

    public VideoTask(Listener listener, int i) {
        this.action = i;
        this.controller = listener;
    }

    @Override
    public final void run() {
        int r0 = this.action;
        Listener listener = this.controller;
        boolean z = true;
        ViewGroup layout;
        switch (r0) {
            // Any earlier player is stopped before it is replaced, and videoReady is reset so the
            // new view starts out unprepared.
            case 0:
                AudioManager audioManager;
                boolean z2 = listener.videoPlayer != null;
                VideoErrorListener videoErrorListener = listener.errorListener;
                if (z2) {
                    listener.videoPlayer.stopVideo();
                }
                listener.videoPlayer = new VideoPlayerView(listener.adView.getContext());
                listener.videoPlayer.setOnVideoViewVisibilityChangedListener(listener);
                listener.videoReady = false;
                // The Handler binds to the calling thread's looper, and the action-1 ticker posts
                // through it, so setup has to run before the ticker.
                listener.handler = new Handler();
                listener.videoPlayer = listener.videoPlayer;
                audioManager = (AudioManager) listener.adView.getContext().getSystemService("audio");
                // Stream 3 (music) goes to zero when settings.forceSound is not set and the ringer
                // is not normal (2); the prior level is kept in savedVolume first.
                if (!listener.settings.forceSound && audioManager.getRingerMode() != 2) {
                    VideoPlayerView videoPlayerView = listener.videoPlayer;
                    videoPlayerView.savedVolume = videoPlayerView.getCurrentVolume();
                    videoPlayerView.audioManager.setStreamVolume(3, 0, 0);
                }
                ViewGroup.MarginLayoutParams layoutParams = new RelativeLayout.LayoutParams(listener.width, listener.height);
                layoutParams.setMargins(listener.marginLeft, listener.marginTop, 0, 0);
                LogProvider.getInstance().debug("SASMRAIDVideoController", "create video view with params:" + listener.marginLeft + "," + listener.marginTop + "," + listener.width + "," + listener.height);
                try {
                    MediaPlayer mediaPlayer2 = new MediaPlayer();
                    // A throwaway MediaPlayer gets the URL only as a probe: if setDataSource
                    // throws, the catch below reports the error, and the probe is released either
                    // way.
                    try {
                        mediaPlayer2.setDataSource(listener.settings.videoUrl);
                    } finally {
                        mediaPlayer2.release();
                    }
                    listener.videoPlayer.setVideoPath(listener.settings.videoUrl);
                    listener.videoPlayer.setOnPreparedListener(listener.preparedListener);
                    listener.videoPlayer.setOnErrorListener(videoErrorListener);
                    listener.videoPlayer.setOnCompletionListener(listener.completionListener);
                    WebViewContainer webView = listener.adView.getWebView();
                    layout = listener.container;
                    if (webView != null) {
                        listener.adView.getWebView().removeView(layout);
                        WebViewContainer container = listener.adView.getWebView();
                        int[] iArr = listener.layoutValues;
                        // Index 0 puts the container behind the web view's other children, while
                        // -1 appends it on top. With six layoutValues whose sixth is 0 the index
                        // is 0; with five entries, or a nonzero sixth value, it is -1.
                        if (iArr.length < 6 || iArr[5] != 0) {
                            z = false;
                        }
                        container.addView(layout, z ? 0 : -1, layoutParams);
                    }
                    listener.videoPlayer.setLayoutParams(new RelativeLayout.LayoutParams(listener.width, listener.height));
                    VideoPlayerView videoPlayerView2 = listener.videoPlayer;
                    Bitmap bitmap = AdView.sharedBitmap;
                    videoPlayerView2.setZOrderOnTop(false);
                    layout.addView(listener.videoPlayer);
                    Listener.onVideoAttached(listener);
                    // The spinner is centred and added after the player so it draws above it;
                    // VideoPreparedListener hides it and teardown removes it.
                    ProgressBar progressBar = new ProgressBar(listener.adView.getContext());
                    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
                    layoutParams2.addRule(13, 1);
                    progressBar.setLayoutParams(layoutParams2);
                    layout.addView(progressBar);
                    listener.progressBar = progressBar;
                    if (listener.settings.showControls) {
                        listener.playVideo(true);
                    }
                    videoPlayerView2 = listener.videoPlayer;
                    videoPlayerView2.videoHeight = listener.height;
                    videoPlayerView2.videoWidth = listener.width;
                    videoPlayerView2.post(new ur(videoPlayerView2, 0, 0, 2));
                    break;
                } catch (Exception e) {
                    videoErrorListener.onError(null, 0, 0);
                    break;
                }
            case 1:
                // The position is recorded only while it is nonzero, so lastPosition keeps the
                // last real value after the player resets to 0.
                if (listener.videoPlayer != null && listener.videoPlayer.getCurrentPosition() != 0) {
                    listener.lastPosition = listener.videoPlayer.getCurrentPosition();
                }
                // suppressTick ends the loop once: the flag is cleared and no further tick is
                // posted.
                if (listener.suppressTick) {
                    listener.suppressTick = false;
                    break;
                }
                // Reposting this same task makes it sample about ten times a second until it is
                // suppressed.
                listener.handler.postDelayed(this, 100);
                break;
            // Removes whichever overlay children exist and then stops playback; the player view
            // itself is not removed here.
            default:
                layout = listener.container;
                if (listener.endImage != null) {
                    layout.removeView(listener.endImage);
                }
                if (listener.closeButton != null) {
                    layout.removeView(listener.closeButton);
                }
                if (listener.progressBar != null) {
                    layout.removeView(listener.progressBar);
                }
                listener.videoPlayer.stopVideo();
                break;
        }
    }
}

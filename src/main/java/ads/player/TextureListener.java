/*
 * Listens to the TextureView that VideoAction creates when sound is allowed. The first available
 * texture, or any texture while isVideoPaid is set, is saved on the VideoLayer. If the player is
 * not prepared yet, a VideoAction 9 is posted to wrap it in a Surface for the player. Later
 * textures are swapped back to the saved one. Each new frame records progressStartTime. While an
 * inline image background is visible, the frame is also copied into a downsampled bitmap,
 * optionally blurred with RenderScript, tinted, and shown in cropImage.
 */
package ads.player;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.TextureView;
import android.view.View;

import logging.LogProvider;

public final class TextureListener implements TextureView.SurfaceTextureListener {

    public final VideoAction task;

    public TextureListener(VideoAction myTask) {
        this.task = myTask;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        if (task.view.surfaceTexture == null || task.view.isVideoPaid) {
            if (task.view.isVideoPaid) {
                LogProvider.getLogger().logTagged("l1", "Force texture update !!");
            }

            task.view.surfaceTexture = texture;
            if (!task.view.isPrepared) {
                VideoAction myTask = new VideoAction(task.view, 9);
                task.view.adView.post(false, myTask);
            }
        } else {
            // Puts the saved texture back on the view, so it keeps displaying the SurfaceTexture
            // the player already renders into.
            if (((TextureView) task.view.textureView).getSurfaceTexture() != task.view.surfaceTexture) {
                ((TextureView) task.view.textureView).setSurfaceTexture(task.view.surfaceTexture);
            }
        }
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        LogProvider.getLogger().logTagged("l1", "onSurfaceTextureDestroyed");
        // Returning false tells TextureView not to release the SurfaceTexture, so the copy kept in
        // surfaceTexture stays usable.
        return false;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        LogProvider.getLogger().logTagged("l1", "onSurfaceTextureSizeChanged");
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture texture) {
        task.view.progressStartTime = System.currentTimeMillis();
        VideoLayer videoLayer = task.view;
        // Locks the VideoLayer itself, not playerLock, so the lazily built bitmaps and
        // RenderScript objects are set up only once.
        synchronized (videoLayer) {
            if (!(videoLayer.exoPlayerHolder == null || videoLayer.videoWidth <= 0 || videoLayer.videoHeight <= 0)) {
                int blurRadius = videoLayer.adElement.blurRadius;
                if (videoLayer.showsInlineImage && videoLayer.backgroundLayout.getVisibility() == View.VISIBLE) {
                    if (videoLayer.frameBitmap == null) {
                        int videoWidth = videoLayer.videoWidth;
                        int videoHeight = videoLayer.videoHeight;
                        // Radius 0 keeps full size (scale 1), radius 1 to 4 uses downsampleNormal,
                        // and radius above 4 uses downsampleBlur. The radius shrinks with the
                        // bitmap and never goes below 1: radius 20 with downsampleBlur 4 becomes
                        // 5.
                        int scale = blurRadius <= 0 ? 1 : videoLayer.adElement.downsampleNormal;
                        if (blurRadius > 4) {
                            scale = videoLayer.adElement.downsampleBlur;
                        }
                        if (blurRadius > 0) {
                            blurRadius = Math.max(blurRadius / scale, 1);
                        }
                        // Allocated only while frameBitmap is null and reused on every frame after
                        // that. A 1280x720 video at scale 4 gives 320x180 bitmaps. The second
                        // bitmap exists only when blurring, as the blur's output.
                        videoLayer.frameBitmap = Bitmap.createBitmap(videoWidth / scale, videoHeight / scale, Bitmap.Config.ARGB_8888);
                        if (blurRadius > 0) {
                            videoLayer.overlayBitmap = Bitmap.createBitmap(videoWidth / scale, videoHeight / scale, Bitmap.Config.ARGB_8888);
                        }
                        videoLayer.cropImage.setImageBitmap(videoLayer.frameBitmap);
                        videoLayer.canvas = new Canvas(videoLayer.frameBitmap);
                    }
                    ((TextureView) videoLayer.textureView).getBitmap(videoLayer.frameBitmap);
                    if (blurRadius > 0) {
                        // Created on the first blurred frame. Input is bound to frameBitmap and
                        // output to overlayBitmap, and the already reduced radius is set once.
                        if (videoLayer.renderScript == null) {
                            videoLayer.renderScript = RenderScript.create(videoLayer.getContext());
                            videoLayer.inputAllocation = Allocation.createFromBitmap(videoLayer.renderScript, videoLayer.frameBitmap);
                            videoLayer.outputAllocation = Allocation.createFromBitmap(videoLayer.renderScript, videoLayer.overlayBitmap);
                            videoLayer.blurScript = ScriptIntrinsicBlur.create(videoLayer.renderScript, Element.U8_4(videoLayer.renderScript));
                            videoLayer.blurScript.setRadius((float) blurRadius);
                            videoLayer.blurScript.setInput(videoLayer.inputAllocation);
                        }
                        // Pushes the freshly copied pixels into the input allocation before
                        // blurring, then the blurred result is copied back over frameBitmap.
                        videoLayer.inputAllocation.syncAll(1);
                        videoLayer.blurScript.forEach(videoLayer.outputAllocation);
                        videoLayer.outputAllocation.copyTo(videoLayer.frameBitmap);
                    } else {
                        int pixel = videoLayer.frameBitmap.getPixel(0, 0);
                        videoLayer.frameBitmap.setPixel(0, 0, pixel);
                    }
                    int alpha = videoLayer.adElement.overlayAlpha;
                    if (alpha > 0) {
                        int color = videoLayer.adElement.overlayColor;
                        // The alpha setting is multiplied by 2.55, so 100 becomes 255 and 50
                        // becomes 127. The colour is drawn over the whole frame through canvas,
                        // which wraps frameBitmap.
                        videoLayer.canvas.drawARGB((int) (alpha * 2.55), Color.red(color), Color.green(color), Color.blue(color));
                    }
                    // frameBitmap was changed in place, so cropImage must be invalidated to
                    // redraw.
                    videoLayer.cropImage.invalidate();
                }
            }
        }
    }
}

/*
 * Downloads one image as soon as it is constructed, with itself as the callback. When the bitmap
 * arrives, it posts an action to the dispatch queue for the view group held weakly in groupRef.
 * Download failures are logged and passed to the owner's error reporter.
 */
package ad.ui;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import app.endscreen.ActionTask;
import app.endscreen.BaseAdComponent;
import app.adplayer.AdPlayerComponent;

import dispatch.ActionQueue;

import java.lang.ref.WeakReference;

import tv.teads.sdk.utils.imageManager.ImageDownloader;
import tv.teads.sdk.utils.logger.TeadsLog;

import reporting.ErrorReporter;

public final class BackgroundImageLoader implements ImageDownloader.ImageDownloaderCallback {
   public Bitmap bitmap;
   public final int[] location = new int[2];
   public final ErrorListener owner;
   public WeakReference groupRef;
   public ParallaxImageView frame;

   public BackgroundImageLoader(ErrorListener owner, String url, ImageDownloader imageDownloader) {
      this.owner = owner;
      // Starts out referring to no group, so a download that finishes before groupRef is replaced
      // only stores the bitmap and posts nothing.
      this.groupRef = new WeakReference<>(null);
      imageDownloader.getBitmap(url, this);
   }

   @Override
   public final void imageDownloaded(Bitmap bitmap) {
      this.bitmap = bitmap;
      ViewGroup group = (ViewGroup)this.groupRef.get();
      // Posting needs both a live group and a non-null bitmap; a collected group or a null result
      // leaves the queue untouched.
      if (group != null && this.bitmap != null) {
         ActionQueue.post(new ActionTask(2, this, group));
      }

   }

   @Override
   public final void onError(Exception e) {
      ErrorListener listener = this.owner;
      if (listener != null) {
         // The owner must be an AdPlayerComponent, because any other ErrorListener makes this cast
         // throw.
         BaseAdComponent component = (AdPlayerComponent)listener;
         TeadsLog.e("AdPlayerComponent", "onStudioError", e);
         ErrorReporter reporter = component.core.errorReporter;
         if (reporter != null) {
            reporter.report("AdPlayerComponent.onStudioFeatureError", "Studio feature error", e);
         }
      }

   }
}

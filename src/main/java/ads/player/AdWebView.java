/*
 * WebView that sets its own measured height and always reports it to the superclass as exact. When
 * the creative spec gives a positive width and height, the height follows the measured width
 * scaled by the creative's aspect ratio. Otherwise the height is the owning AdView's expand parent
 * max height less that view's top and bottom padding.
 */
package ads.player;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebView;

import ad.mediation2.CreativeSpec;

/**
 * AdWebView is specialized version of WebView. It sizes itself to the
 * aspect ratio of the creative, or else to the maximum height of its expand parent.
 */

public final class AdWebView extends WebView {

  public final int contentHeight, contentWidth;
  public final AdView owner;

  public AdWebView(AdView owner, Context context, CreativeSpec spec) {
    super(context);
    this.owner = owner;
    // Without a spec both dimensions are 0, which sends onMeasure to the expand-parent branch.
    this.contentWidth = spec != null ? spec.M : 0;
    this.contentHeight = spec != null ? spec.S : 0;
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    final DisplayMetrics metrics = new DisplayMetrics();
    ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
        .getDefaultDisplay()
        .getMetrics(metrics);

    // Both dimensions must be positive. A zero width would divide by zero, and a zero height would
    // give a zero-height view.
    if (contentWidth > 0 && contentHeight > 0) {
      final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
      // For example, a 300x250 creative measured at width 320 gives 320*250/300 = 266.67, which
      // rounds to 267.
      int requestedHeight =
          (int) Math.round((double) (widthSize * contentHeight) / (double) contentWidth);

      super.onMeasure(MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(requestedHeight, MeasureSpec.EXACTLY));
    } else {
      super.onMeasure(MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(measureContentHeight(heightMeasureSpec), MeasureSpec.EXACTLY));
    }
  }

  private int measureContentHeight(final int heightMeasureSpec) {

    int specHeight = heightMeasureSpec;

    final AdView adContainer = owner;

    // Index 1 of the returned array is taken as the height. When the owner returns null, the
    // incoming height spec value is returned as it is.
    final int[] openSize = adContainer.getExpandParentViewMaxSize();
    if (openSize != null) {
      // For example, a max height of 800 with top padding 20 and bottom padding 30 gives 750.
      specHeight = ((int) (openSize[1] - (adContainer.topPadding + adContainer.bottomPadding)));
    }
    return specHeight;
  }
}

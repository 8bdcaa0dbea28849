package glide.target

import android.content.Context
import android.graphics.Point
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

/**
 * Resolves the size to load for a view from its measured size, its layout params and its padding.
 */
class ViewSizeResolver(val view: View) {

  var sizeReadyCallback: LayoutListener? = null
  val callbacks = ArrayList<Any>()

  companion object {
    @JvmField
    var screenDimension: Int? = null
  }

  fun resolveSize(sizeParam: Int, paramSize: Int, paddingSize: Int): Int {
    // A fixed layout size takes priority over the measured size. MATCH_PARENT (-1) and
    // WRAP_CONTENT (-2) stay negative after padding is subtracted, so they fall through. For
    // example, 200 minus 20 padding gives 180.
    val adjustedParamSize = paramSize - paddingSize
    if (adjustedParamSize > 0) {
      return adjustedParamSize
    }

    // If the layout size is not usable, the measured size minus padding is used when it is
    // positive.
    val adjustedViewSize = sizeParam - paddingSize
    if (adjustedViewSize > 0) {
      return adjustedViewSize
    }

    // Since both viewSize and paramSize can be 0 as a valid width or height, in the event that
    // either one of them is zero, we should check them individually.
    // Additionally, we can't be sure if the view hasn't been measured yet, or if the view has a
    // measured view size that is actually 0.
    if (!view.isLayoutRequested && paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
      if (Log.isLoggable("ViewTarget", Log.INFO)) {
        Log.i("ViewTarget",
          "Glide treats LayoutParams.WRAP_CONTENT as a request for an image the size of this device's screen dimensions. " +
              "If you want to load the original image and are ok with the corresponding memory cost and OOMs (depending on the input size), " +
              "use override(Target.SIZE_ORIGINAL). Otherwise, use LayoutParams.MATCH_PARENT, set layout_width and layout_height to fixed " +
              "dimension, or use .override() with fixed dimensions.")
      }
      val context = view.context
      val displayDimens = getScreenDimension(context)
      return displayDimens
    }

    // 0 means the size is not known yet.
    return 0
  }

  /**
   * The height of the view without padding, the larger screen dimension if the view's layout
   * params are WRAP_CONTENT, or 0 if it is not known yet.
   */
  fun getTargetHeight(): Int {
    val padding = view.paddingTop + view.paddingBottom
    val layoutParams = view.layoutParams
    // Missing layout params count as 0, so only the measured size can produce a size.
    val paramSize = layoutParams?.height ?: 0
    return resolveSize(view.height, paramSize, padding)
  }

  /**
   * The width of the view without padding, the larger screen dimension if the view's layout
   * params are WRAP_CONTENT, or 0 if it is not known yet.
   */
  fun getTargetWidth(): Int {
    val padding = view.paddingLeft + view.paddingRight
    val layoutParams = view.layoutParams
    val paramSize = layoutParams?.width ?: 0
    return resolveSize(view.width, paramSize, padding)
  }

  private fun getScreenDimension(context: Context): Int {
    // The value is stored in the companion on first use. Every instance then reuses it, whichever
    // view's context measured it.
    if (screenDimension == null) {
      val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
      val display = wm.defaultDisplay

      val screenSize = Point()
      display.getSize(screenSize)

      // Taking the larger side makes the result independent of orientation: 1080x2340 gives 2340
      // either way.
      screenDimension = Math.max(screenSize.x, screenSize.y)
    }
    return screenDimension!!
  }
}

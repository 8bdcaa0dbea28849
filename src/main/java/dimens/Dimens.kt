@file:JvmName("Dimens")

package dimens

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import androidx.annotation.DimenRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import app.ui.ContextColors
import com.quarilor.android.R
import kotlin.math.roundToInt

/** dp to pixels with the display density. */
fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()

/** dp to pixels with the display density. */
fun Float.toPx(): Float = this * Resources.getSystem().displayMetrics.density

/** Width of the screen in pixels. */
fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

/** This dimension resource in whole pixels. */
fun @receiver:DimenRes Int.dimenPx(context: Context): Int = context.resources.getDimensionPixelSize(this)

/** Sum of the dimension resources in pixels; an id of -1 adds 0. */
fun Context.sumDimens(vararg dimenRes: Int): Int = ContextColors.sumDimens(this, *dimenRes)

/** Height for the width from a ratio string resource written "width:height". */
fun Context.ratioHeight(@StringRes ratioRes: Int, width: Int): Int = ContextColors.ratioHeight(this, ratioRes, width)

/**
 * Height in pixels of the text laid out in the font, text size and line height, wrapped at
 * maxWidth (by default the screen width less the two horizontal margins). adjust, when given,
 * turns the laid-out height and the paint into the final height.
 */
@JvmOverloads
fun CharSequence?.measureTextHeight(
    context: Context,
    @DimenRes textSize: Int,
    @DimenRes lineHeight: Int,
    @FontRes fontFamily: Int,
    maxWidth: Int = screenWidth() - 2 * context.resources.getDimensionPixelSize(R.dimen.horizontal_margin),
    adjust: ((Int, TextPaint) -> Int)? = null,
): Int {
    val text = this ?: ""
    val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
        this.textSize = context.resources.getDimension(textSize)
        typeface = ResourcesCompat.getFont(context, fontFamily)
    }
    val width = maxWidth.coerceAtLeast(0)
    val lineSpacing = context.resources.getDimension(lineHeight) - paint.fontMetrics.let { it.descent - it.ascent }
    val layout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
            .setLineSpacing(lineSpacing, 1f)
            .setIncludePad(false)
            .build()
    } else {
        @Suppress("DEPRECATION")
        StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, lineSpacing, false)
    }
    val height = layout.height
    return adjust?.invoke(height, paint) ?: height
}

/** The largest of the items' measured heights, 0 for no items. */
fun <T> List<T>.measureHeight(measure: (T) -> Int): Int = ContextColors.measureAll(this, measure)

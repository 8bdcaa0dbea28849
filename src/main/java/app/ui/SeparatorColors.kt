package app.ui

import android.content.Context
import androidx.core.graphics.ColorUtils
import com.quarilor.android.R

/**
 * Color of the vertical separator between blocks laid side by side. A hidden separator takes the
 * background color, so it does not show; otherwise it is a grey that stands out from the
 * background, light on light backgrounds and dark on dark ones.
 */
fun Context.verticalSeparatorColor(bgColor: Int, hidden: Boolean): Int = when {
    hidden -> bgColor
    ColorUtils.calculateLuminance(bgColor) > 0.5 -> getColor(R.color.greyLight)
    else -> getColor(R.color.greySecondDark)
}

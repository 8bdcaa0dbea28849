/*
 * Sets a web content holder's container height to the given value rounded to whole pixels, so
 * 250.6 becomes 251.
 */
package app.ui.listeners

import kotlin.math.roundToInt

class BannerHeightUpdater(val holder: WebContentViewHolder, val height: Float) {
    fun update() {
        val layoutParams = holder.binding.webviewContainer.layoutParams
        layoutParams.height = height.roundToInt()
        holder.binding.webviewContainer.layoutParams = layoutParams
    }
}

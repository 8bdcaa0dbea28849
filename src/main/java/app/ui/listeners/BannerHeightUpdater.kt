package app.ui.listeners

import app.util.roundToPx

/**
 * Sets the web view container height from a float, converted with roundToPx.
 */
class BannerHeightUpdater(val holder: WebContentViewHolder, val height: Float) {
    fun update() {
        val layoutParams = holder.binding.webviewContainer.layoutParams
        layoutParams.height = height.roundToPx()
        holder.binding.webviewContainer.layoutParams = layoutParams
    }
}

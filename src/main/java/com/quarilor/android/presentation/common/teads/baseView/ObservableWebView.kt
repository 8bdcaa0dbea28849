/*
 * A WebView, inflatable from layout XML through its context and attribute set, that reports every
 * generic motion event as unhandled and passes each scroll change on to WebView.
 */
package com.quarilor.android.presentation.common.teads.baseView

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import scroll.OnScrollListener
import kotlin.math.floor

class ObservableWebView(context: Context, attrs: AttributeSet) : WebView(context, attrs) {

    // generic motion events are ignored
    override fun onGenericMotionEvent(event: MotionEvent): Boolean = false

    fun setOnScrollListener(onScrollListener: OnScrollListener) {
        // the listener is not retained
    }

    override fun onScrollChanged(scrollX: Int, scrollY: Int, oldX: Int, oldY: Int) {
        val contentHeight: Int = getContentHeight()
        // Scaled by the zoom factor and floored, so 1000 × 1.5 gives 1500.
        val webViewContentHeight: Int = floor(scale * contentHeight).toInt()
        val webViewHeight: Int = measuredHeight
        val verticalScrollOffset: Int = webViewHeight + getScrollY()

        super.onScrollChanged(scrollX, scrollY, oldX, oldY)
    }
}

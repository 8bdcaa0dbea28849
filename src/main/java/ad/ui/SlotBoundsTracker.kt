/*
 * Tracks an ad slot's rectangle relative to its first scrollable parent, converts it from pixels
 * to density-independent units and sends changed values to the web player as a JavaScript
 * setSlotBounds call. attachTo stores the anchor, registers a scroll listener, finds the scroll
 * parent and computes once. After that, each scroll change runs updateBounds again. The attach and
 * detach callbacks add and remove the scroll listener. slotBounds is filled on every pass, while
 * lastSlotBounds holds what was last sent.
 */
package ad.ui

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import dm.TaskRunner
import f.Initializers
import java.lang.ref.WeakReference
import app.endscreen.ActionTask
import tv.teads.sdk.core.components.player.adplayer.studio.StudioSlotBounds.SlotBounds
import tv.teads.sdk.utils.ViewUtils
import app.adplayer.PlayerComponent

internal class SlotBoundsTracker(val listener: ErrorListener) :
    View.OnAttachStateChangeListener {

    /**
     * Weak references keep the tracker from holding the views alive; once the anchor is collected,
     * updateBounds returns at once.
     */
    var anchorRef: WeakReference<ViewGroup?> = WeakReference(null)
    var parentRef: WeakReference<View?> = WeakReference(null)

    val slotBounds = SlotBounds()
    val lastSlotBounds = SlotBounds()
    /**
     * These arrays are reused for getLocationOnScreen, with x at index 0 and y at 1.
     * parentLocation starts at 0,0, so while no scroll parent is found the offsets are screen
     * coordinates.
     */
    val parentLocation: IntArray = intArrayOf(0, 0)
    val anchorLocation: IntArray = intArrayOf(0, 0)
    val scrollListener = ViewTreeObserver.OnScrollChangedListener { updateBounds() }

    fun attachTo(anchor: ViewGroup) {
        this.anchorRef = WeakReference(anchor)
        anchorRef.get()?.viewTreeObserver?.addOnScrollChangedListener(scrollListener)
        // Gets the anchor's first scrollable parent
        this.parentRef = WeakReference<View?>(ViewUtils.getFirstScrollableParent(anchor))
        updateBounds()
    }

    fun updateBounds() {
        val anchor = anchorRef.get() ?: return
        anchor.getLocationOnScreen(anchorLocation)
        parentRef.get()?.getLocationOnScreen(parentLocation)

        slotBounds.width = anchor.width
        slotBounds.height = anchor.height

        // Without a scroll parent, the anchor's own size is used as the parent size.
        parentRef.get()?.let {
            slotBounds.parentWidth = it.width
            slotBounds.parentHeight = it.height
        } ?: run {
            slotBounds.parentWidth = anchor.width
            slotBounds.parentHeight = anchor.height
        }

        // The offsets are relative to the parent: an anchor at y=900 in a parent at y=200 gives
        // top 700 and bottom 700 plus the height.
        slotBounds.left = anchorLocation[0] - parentLocation[0]
        slotBounds.right = slotBounds.left + anchor.width
        slotBounds.top = anchorLocation[1] - parentLocation[1]
        slotBounds.bottom = slotBounds.top + slotBounds.height

        // Every pixel value is divided by density. With density 2.0, top 700 becomes 350, and
        // toInt truncates. right and bottom are scaled on their own, so they can differ by one
        // from left plus width.
        val scale = anchor.resources.displayMetrics.density
        slotBounds.left = (slotBounds.left / scale).toInt()
        slotBounds.top = (slotBounds.top / scale).toInt()
        slotBounds.right = (slotBounds.right / scale).toInt()
        slotBounds.bottom = (slotBounds.bottom / scale).toInt()
        slotBounds.parentHeight = (slotBounds.parentHeight / scale).toInt()
        slotBounds.parentWidth = (slotBounds.parentWidth / scale).toInt()
        slotBounds.width = (slotBounds.width / scale).toInt()
        slotBounds.height = (slotBounds.height / scale).toInt()

        // Nothing is sent when the bounds equal the last ones sent. A zero-width slot that is not
        // yet laid out is neither sent nor recorded.
        if (lastSlotBounds != slotBounds && slotBounds.width > 0) {
            // The fields are copied one by one, so lastSlotBounds stays a separate object from
            // slotBounds.
            lastSlotBounds.left = slotBounds.left
            lastSlotBounds.top = slotBounds.top
            lastSlotBounds.right = slotBounds.right
            lastSlotBounds.bottom = slotBounds.bottom
            lastSlotBounds.parentHeight = slotBounds.parentHeight
            lastSlotBounds.parentWidth = slotBounds.parentWidth
            lastSlotBounds.width = slotBounds.width
            lastSlotBounds.height = slotBounds.height

            val js = "window.teadsVPAIDPlayer.setSlotBounds(${moshiHolder.value.adapter(SlotBounds::class.java).toJson(slotBounds)})"
            // The cast throws ClassCastException unless the listener is a PlayerComponent.
            val player = listener as PlayerComponent
            TaskRunner.execute(ActionTask(1, player, js))
        }
    }

    override fun onViewAttachedToWindow(view: View) {
        anchorRef.get()?.let {
            // The scroll parent is looked up again because the hierarchy may differ after
            // reattaching.
            parentRef = WeakReference<View?>(ViewUtils.getFirstScrollableParent(it))
            it.viewTreeObserver?.addOnScrollChangedListener(scrollListener)
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        anchorRef.get()?.viewTreeObserver?.removeOnScrollChangedListener(scrollListener)
    }

    companion object {
        /**
         * The Moshi instance is created lazily on the first send and shared by all trackers.
         */
        val moshiHolder = lazy(Initializers.MOSHI)
    }
}

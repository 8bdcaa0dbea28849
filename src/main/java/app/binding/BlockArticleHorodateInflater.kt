/*
 * Builds a BlockArticleHorodateBinding from block_article_horodate. It inflates the layout, adds
 * it to the parent if asked, then resolves four children in a fixed order: timeline view, special
 * tags, time of day and title. The special tags include is wrapped with LiveTagBinding. The first
 * missing child stops the chain, and its resource name goes into the thrown exception.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.BlockArticleHorodateBinding
import app.databinding.LiveTagBinding
import com.quarilor.android.R
import com.quarilor.android.R.id as Id

object BlockArticleHorodateInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, BlockArticleHorodateBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): BlockArticleHorodateBinding {
        val root = p1.inflate(R.layout.block_article_horodate, p2, false)
        if (p3) {
            p2!!.addView(root)
        }
        val layout = root as ConstraintLayout
        // Id of the view being looked up, reported if it is missing
        var id = Id.horodate_timeline_view
        val timelineView = ViewBindings.findChildViewById<View>(root, Id.horodate_timeline_view)
        if (timelineView != null) {
            // id is updated before each lookup. For example, a layout that has the timeline view
            // but no special_tags reports special_tags, not the timeline view.
            id = Id.special_tags
            val specialTagsView = ViewBindings.findChildViewById<View>(root, Id.special_tags)
            if (specialTagsView != null) {
                val specialTags = LiveTagBinding.bind(specialTagsView)
                id = Id.time_of_day
                val timeOfDay = ViewBindings.findChildViewById<AppCompatTextView>(root, Id.time_of_day)
                if (timeOfDay != null) {
                    id = com.quarilor.android.R.id.title
                    val title = ViewBindings.findChildViewById<AppCompatTextView>(root, com.quarilor.android.R.id.title)
                    if (title != null) {
                        return BlockArticleHorodateBinding(layout, timelineView, specialTags, timeOfDay, title)
                    }
                }
            }
        }
        // This line runs only when a lookup returned null; getResourceName yields the full
        // package:type/entry name of that id.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}

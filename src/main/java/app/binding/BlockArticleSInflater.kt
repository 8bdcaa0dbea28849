/*
 * Builds a BlockArticleSBinding for block_article_s by inflating it, attaching it if asked, and
 * checking seven children in a fixed order: bottom barrier, image, profile icon, rubric tag,
 * separator, special tags and title. The separator and special tags includes are wrapped with
 * SeparatorBinding and LiveTagBinding. Each step records its id before the lookup, so the first
 * absent child is the one named in the exception.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.BlockArticleSBinding
import app.databinding.LiveTagBinding
import app.databinding.SeparatorBinding
import com.quarilor.android.R
import com.quarilor.android.R.id as Id

object BlockArticleSInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, BlockArticleSBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): BlockArticleSBinding {
        val root = p1.inflate(R.layout.block_article_s, p2, false)
        if (p3) {
            p2!!.addView(root)
        }
        val layout = root as ConstraintLayout
        // Id of the view being looked up, reported if it is missing
        var id = Id.bottom_barrier
        // The barrier is only checked for presence and is not passed to the binding, but its
        // absence still fails the whole inflation.
        if (ViewBindings.findChildViewById<Barrier>(root, Id.bottom_barrier) != null) {
            id = com.quarilor.android.R.id.image
            val image = ViewBindings.findChildViewById<AppCompatImageView>(root, com.quarilor.android.R.id.image)
            if (image != null) {
                id = Id.profile_icon
                val profileIcon = ViewBindings.findChildViewById<AppCompatImageView>(root, Id.profile_icon)
                if (profileIcon != null) {
                    id = Id.rubric_tag
                    val rubricTag = ViewBindings.findChildViewById<AppCompatTextView>(root, Id.rubric_tag)
                    if (rubricTag != null) {
                        id = com.quarilor.android.R.id.separator
                        val separatorView =
                            ViewBindings.findChildViewById<View>(root, com.quarilor.android.R.id.separator)
                        if (separatorView != null) {
                            // Includes are bound as soon as they are found. If a later child is
                            // missing, the call throws after these sub-bindings already exist, and
                            // nothing is returned.
                            val separator = SeparatorBinding.bind(separatorView)
                            id = Id.special_tags
                            val specialTagsView = ViewBindings.findChildViewById<View>(root, Id.special_tags)
                            if (specialTagsView != null) {
                                val specialTags = LiveTagBinding.bind(specialTagsView)
                                id = com.quarilor.android.R.id.title
                                val title =
                                    ViewBindings.findChildViewById<AppCompatTextView>(root, com.quarilor.android.R.id.title)
                                if (title != null) {
                                    return BlockArticleSBinding(
                                        layout, image, profileIcon, rubricTag, separator, specialTags, title
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the image and profile icon exist but rubric_tag does not, id holds
        // rubric_tag here and the message names that resource.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}

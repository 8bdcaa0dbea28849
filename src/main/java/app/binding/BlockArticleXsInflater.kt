/*
 * Builds a BlockArticleXsBinding from block_article_xs by inflating it, attaching it to the parent
 * if asked, and resolving four children in order: rubric tag, separator include, special tags
 * include and title. The includes are wrapped with SeparatorBinding and LiveTagBinding. The first
 * missing child ends the chain, and its id is reported in the thrown NullPointerException.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.BlockArticleXsBinding
import app.databinding.LiveTagBinding
import app.databinding.SeparatorBinding
import com.quarilor.android.R
import com.quarilor.android.R.id as Id

object BlockArticleXsInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, BlockArticleXsBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): BlockArticleXsBinding {
        val root = p1.inflate(R.layout.block_article_xs, p2, false)
        if (p3) {
            p2!!.addView(root)
        }
        // If the layout root is any other type, this throws ClassCastException before any child
        // lookup.
        val layout = root as ConstraintLayout
        // Id of the view being looked up, reported if it is missing
        var id = Id.rubric_tag
        // findChildViewById searches only beneath root's direct children and returns null when
        // none of them holds the id. That null result drives the nested checks below.
        val rubricTag = ViewBindings.findChildViewById<AppCompatTextView>(root, Id.rubric_tag)
        if (rubricTag != null) {
            id = com.quarilor.android.R.id.separator
            val separatorView = ViewBindings.findChildViewById<View>(root, com.quarilor.android.R.id.separator)
            if (separatorView != null) {
                val separator = SeparatorBinding.bind(separatorView)
                id = Id.special_tags
                val specialTagsView = ViewBindings.findChildViewById<View>(root, Id.special_tags)
                if (specialTagsView != null) {
                    val specialTags = LiveTagBinding.bind(specialTagsView)
                    id = com.quarilor.android.R.id.title
                    val title = ViewBindings.findChildViewById<AppCompatTextView>(root, com.quarilor.android.R.id.title)
                    if (title != null) {
                        return BlockArticleXsBinding(layout, rubricTag, separator, specialTags, title)
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}

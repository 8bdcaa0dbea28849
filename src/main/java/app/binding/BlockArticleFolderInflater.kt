/*
 * Builds a BlockArticleFolderBinding from the block_article_folder layout, as a three-argument
 * function object that can be passed wherever a (LayoutInflater, ViewGroup?, Boolean) binding
 * factory is expected. It inflates the layout and attaches it to the parent if asked. It then
 * looks up the RecyclerView and the separator include, in that order, and throws naming the first
 * one it cannot find.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.BlockArticleFolderBinding
import app.databinding.SeparatorBinding
import com.quarilor.android.R
import com.quarilor.android.R.id as Id

object BlockArticleFolderInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, BlockArticleFolderBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): BlockArticleFolderBinding {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // and the ConstraintLayout cast below depends on that. The parent still supplies layout
        // params.
        val root = p1.inflate(R.layout.block_article_folder, p2, false)
        if (p3) {
            p2!!.addView(root)
        }
        val layout = root as ConstraintLayout
        // Id of the view being looked up, reported if it is missing
        var id = Id.recyclerview
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, Id.recyclerview)
        if (recyclerView != null) {
            id = com.quarilor.android.R.id.separator
            val separatorView = ViewBindings.findChildViewById<View>(root, com.quarilor.android.R.id.separator)
            if (separatorView != null) {
                val separator = SeparatorBinding.bind(separatorView)
                return BlockArticleFolderBinding(layout, recyclerView, separator)
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}

/*
 * Builds a BlockArticleMBinding for a two-item layout: a horizontal separator, left and right
 * items bound through ArticleHeaderBinding, and a vertical separator. Lookups run in that order
 * against the root, and each one updates id so the exception names the first missing child. The
 * vertical separator is bound by hand. Its inner separatorView is searched inside the vertical
 * separator view rather than the root, and the SeparatorBinding is built directly from those two
 * views.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.ArticleHeaderBinding
import app.databinding.BlockArticleMBinding
import app.databinding.SeparatorBinding
import com.quarilor.android.R
import com.quarilor.android.R.id as Id

object BlockArticleMInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, BlockArticleMBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): BlockArticleMBinding {
        val root = p1.inflate(R.layout.block_article_m, p2, false)
        if (p3) {
            p2!!.addView(root)
        }
        val layout = root as ConstraintLayout
        // Id of the view being looked up, reported if it is missing
        var id = Id.horizontal_separator
        val horizontalSeparatorView = ViewBindings.findChildViewById<View>(root, Id.horizontal_separator)
        if (horizontalSeparatorView != null) {
            val horizontalSeparator = SeparatorBinding.bind(horizontalSeparatorView)
            id = Id.item_left
            val leftItemView = ViewBindings.findChildViewById<View>(root, Id.item_left)
            if (leftItemView != null) {
                // The same binding type is applied to both the left and right items, so both
                // included views need the same inner structure.
                val leftItem = ArticleHeaderBinding.bind(leftItemView)
                id = Id.item_right
                val rightItemView = ViewBindings.findChildViewById<View>(root, Id.item_right)
                if (rightItemView != null) {
                    val rightItem = ArticleHeaderBinding.bind(rightItemView)
                    id = Id.vertical_separator
                    val verticalSeparatorView = ViewBindings.findChildViewById<View>(root, Id.vertical_separator)
                    if (verticalSeparatorView != null) {
                        val innerSeparatorView =
                            ViewBindings.findChildViewById<View>(verticalSeparatorView, Id.separatorView)
                        // This miss throws directly, naming separatorView through the vertical
                        // separator's resources. The outer id variable still holds
                        // vertical_separator at this point and would report the wrong view.
                        if (innerSeparatorView == null) {
                            val resourceName = verticalSeparatorView.resources.getResourceName(Id.separatorView)
                            throw NullPointerException("Missing required view with ID: $resourceName")
                        }
                        // The cast requires the vertical separator's root to be a
                        // ConstraintLayout. Any other type throws ClassCastException instead of
                        // the missing-view error.
                        val verticalSeparator =
                            SeparatorBinding(verticalSeparatorView as ConstraintLayout, innerSeparatorView, 1)
                        return BlockArticleMBinding(layout, horizontalSeparator, leftItem, rightItem, verticalSeparator)
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}

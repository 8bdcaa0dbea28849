/*
 * Inflates the author row layout and resolves its image, name and role views into an
 * ArticleDetailAuthorItemBinding. It has the same (LayoutInflater, ViewGroup, Boolean) factory
 * shape as the other inflaters. The single object can be passed wherever such a function value is
 * expected. Each call inflates a fresh view tree and keeps no state between calls.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.quarilor.android.R
import app.databinding.ArticleDetailAuthorItemBinding

object ArticleDetailAuthorItemInflater : (LayoutInflater, ViewGroup, Boolean) -> ArticleDetailAuthorItemBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ArticleDetailAuthorItemBinding = run {
        // Inflating with attachToParent false still applies parent's layout params but returns the
        // layout's own root. Passing true would return parent instead, and parent could not be
        // cast to the root type below.
        val root = inflater.inflate(R.layout.block_article_detail_author_item, parent, false)
        if (attachToParent) parent.addView(root)
        when {
            else -> {
                // Views are looked up in a fixed order and the first missing one is reported. For
                // example, a layout lacking both author_image and author_role fails naming
                // author_image.
                val authorImage = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.author_image)
                if (authorImage != null) {
                    val authorName = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.author_name)
                    if (authorName != null) {
                        val authorRole = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.author_role)
                        if (authorRole != null) {
                            ArticleDetailAuthorItemBinding(
                                root as ConstraintLayout,
                                authorImage,
                                authorName,
                                authorRole
                            )
                        } else {
                            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.author_role)}")
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.author_name)}")
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.author_image)}")
                }
            }
        }
    }
}

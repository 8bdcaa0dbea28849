/*
 * Inflates the block_article_speaking layout and binds its author, image, imageQuotes, sub_tag and
 * title views, checked in that order. Each lookup runs only when the earlier ones succeeded.
 * Falling out of the chain throws a NullPointerException with the resource name of the first
 * absent view.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.ArticleSpeakingBinding
import com.quarilor.android.R

object ArticleSpeakingBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ArticleSpeakingBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): ArticleSpeakingBinding {
        val currentView =
            inflater.inflate(R.layout.block_article_speaking, parent, false)
        if (attachToParent) {
            // With attachToParent true, parent must be non-null or the !! throws before any view
            // is checked; the inflate call above never attaches, so the view is added only here.
            parent!!.addView(currentView)
        }
        var missingId = R.id.author
        val author = ViewBindings.findChildViewById<AppCompatTextView>(currentView, R.id.author)
        if (author != null) {
            // The root is cast once the author is found, so a root that is not a ConstraintLayout
            // throws ClassCastException here before image and the rest are looked up. A missing
            // author is still reported as a missing view.
            val root = currentView as ConstraintLayout
            missingId = com.quarilor.android.R.id.image
            val image = ViewBindings.findChildViewById<AppCompatImageView>(currentView, com.quarilor.android.R.id.image)
            if (image != null) {
                missingId = R.id.imageQuotes
                val imageQuotes = ViewBindings.findChildViewById<AppCompatImageView>(currentView, R.id.imageQuotes)
                if (imageQuotes != null) {
                    missingId = R.id.sub_tag
                    val subTag = ViewBindings.findChildViewById<AppCompatTextView>(currentView, R.id.sub_tag)
                    if (subTag != null) {
                        missingId = com.quarilor.android.R.id.title
                        val title = ViewBindings.findChildViewById<AppCompatTextView>(currentView, com.quarilor.android.R.id.title)
                        if (title != null) {
                            return ArticleSpeakingBinding(root, author, image, imageQuotes, subTag, title)
                        }
                    }
                }
            }
        }
        val resourceName = currentView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}

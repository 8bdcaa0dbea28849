/*
 * Inflates the search-favorites error layout and wraps its ConstraintLayout root in a
 * ConstraintHostBinding. It follows the same lookup chain as the favorite row inflater: detail,
 * image and title must all be present. id tracks the view being checked, so the exception names
 * the first one missing.
 */
package favorites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.ConstraintHostBinding
import com.quarilor.android.R

/**
 * Static object containing the function to inflate a binding of an error view holder.
 */
internal object SearchFavoritesErrorBindingInflater : (LayoutInflater, ViewGroup, Boolean) -> ConstraintHostBinding {
    /**
     * Inflates the error Search Favorite view holder layout and binds its UI elements to a binding object.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ConstraintHostBinding {
        // Passing parent with attach false lets the inflater derive layout params from it, while
        // the view is attached only on request.
        val root: View = inflater.inflate(R.layout.search_favorites_error_view, parent, false)
        if (attachToParent) {
            parent.addView(root)
        }
        var id: Int = R.id.detail
        val detailView: AppCompatTextView? = ViewBindings.findChildViewById(root, R.id.detail)
        if (detailView != null) {
            id = R.id.image
            val imageView: AppCompatImageView? = ViewBindings.findChildViewById(root, R.id.image)
            if (imageView != null) {
                id = R.id.title
                val titleView: AppCompatTextView? = ViewBindings.findChildViewById(root, R.id.title)
                if (titleView != null) {
                    return ConstraintHostBinding(root as ConstraintLayout)
                }
            }
        }
        // Example: with detail present and image absent, id is R.id.image at this point, so the
        // message names the image view.
        val missingId: String = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
}

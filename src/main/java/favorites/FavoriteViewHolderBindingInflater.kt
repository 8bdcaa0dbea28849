/*
 * Inflates the favorite row and builds its FavoriteViewholderBinding. It checks the required child
 * views in a fixed order: icon, label, follow button, separator. id always holds the view
 * currently being looked up. When a lookup returns null, control falls through to the throw, and
 * the message names exactly that missing view.
 */
package favorites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.FavoriteViewholderBinding
import app.databinding.SeparatorBinding
import com.quarilor.android.R
import com.quarilor.android.presentation.common.custom.FollowButton

/**
 * Static object containing the function to inflate a binding Favorite view holder.
 */
internal object FavoriteViewHolderBindingInflater : (LayoutInflater, ViewGroup, Boolean) -> FavoriteViewholderBinding {
    /**
     * Inflates the Favorite view holder layout and binds its UI elements to a binding object.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): FavoriteViewholderBinding {
        // Inflating against parent with attach false lets the inflater build layout params from
        // the parent. The view is then added by hand only when attachToParent asks for it.
        val root: View = inflater.inflate(R.layout.favorite_viewholder, parent, false)
        if (attachToParent) {
            parent.addView(root)
        }
        var id: Int = R.id.favorite_icon
        val favoriteIconView: AppCompatImageView? = ViewBindings.findChildViewById(root, R.id.favorite_icon)
        if (favoriteIconView != null) {
            id = R.id.favorite_label
            val favoriteLabelView: AppCompatTextView? = ViewBindings.findChildViewById(root, R.id.favorite_label)
            if (favoriteLabelView != null) {
                // The root must be a ConstraintLayout. Any other root type fails here with a
                // ClassCastException.
                val favoriteViewholderModel = (root as ConstraintLayout)
                id = R.id.follow_button
                val followButtonView: FollowButton? = ViewBindings.findChildViewById(root, R.id.follow_button)
                if (followButtonView != null) {
                    id = R.id.separator
                    val separatorView: View? = ViewBindings.findChildViewById(root, R.id.separator)
                    if (separatorView != null) {
                        SeparatorBinding.bind(separatorView)
                        return FavoriteViewholderBinding(favoriteViewholderModel, favoriteIconView, favoriteLabelView, followButtonView)
                    }
                }
            }
        }
        // Example: if icon and label are found but follow_button is not, id is R.id.follow_button
        // here. getResourceName turns it into its package:type/entry form for the message.
        val missingId: String = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
}

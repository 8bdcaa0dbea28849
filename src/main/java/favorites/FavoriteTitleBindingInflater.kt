package favorites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.ConstraintLabelBinding
import com.quarilor.android.R

/**
 * Static object containing the function to inflate a binding of a title Favorite view holder.
 */
internal object FavoriteTitleBindingInflater : (LayoutInflater, ViewGroup, Boolean) -> ConstraintLabelBinding {
    /**
     * Inflates the title Favorite view holder layout and binds its UI elements to a binding object.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ConstraintLabelBinding {
        val root: View = inflater.inflate(R.layout.favorite_title_viewholder, parent, false)
        if (attachToParent) {
            parent.addView(root)
        }
        // The title id comes from a library R class, so the layout's title view must use that same
        // id.
        val textView: AppCompatTextView? = ViewBindings.findChildViewById(root, R.id.title)
        if (textView == null) {
            // Fails with the missing view's resource name rather than returning a binding with a
            // null view.
            val missingId: String = root.resources.getResourceName(R.id.title)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        // The root must be a ConstraintLayout, otherwise this cast throws.
        return ConstraintLabelBinding(root as ConstraintLayout, textView)
    }
}

/*
 * Inflates the two-column menu item layout and binds its image and label into a
 * MenuTwoColumnsItemBinding. Required children are checked one by one, and the first absent ID is
 * reported by full resource name in a NullPointerException. The root must be a ConstraintLayout,
 * or the cast throws ClassCastException.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.quarilor.android.R
import app.databinding.MenuTwoColumnsItemBinding

object MenuTwoColumnsItemInflater : (LayoutInflater, ViewGroup, Boolean) -> MenuTwoColumnsItemBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): MenuTwoColumnsItemBinding = run {
        // The root is inflated detached so that inflate returns it rather than parent. It is added
        // to parent afterwards when attachToParent is true, before any lookup can fail.
        val root = inflater.inflate(R.layout.block_menu_two_collumns_item, parent, false)
        if (attachToParent) parent.addView(root)
        when {
            else -> {
                val image = ViewBindings.findChildViewById<AppCompatImageView>(root, com.quarilor.android.R.id.image)
                if (image != null) {
                    val label = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.label)
                    if (label != null) {
                        MenuTwoColumnsItemBinding(
                            root as ConstraintLayout,
                            image,
                            label
                        )
                    } else {
                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.label)}")
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(
                        com.quarilor.android.R.id.image
                    )}"
                    )
                }
            }
        }
    }
}

/*
 * Inflates the quick action item layout and returns a RemoteMenuQuickActionItemBinding holding the
 * root, an inner container and a title. The object is stateless and reused for every call. Each
 * call checks container first, then title, and throws a NullPointerException naming the first
 * absent ID.
 */
package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.quarilor.android.R
import app.databinding.RemoteMenuQuickActionItemBinding

object RemoteMenuQuickActionItemInflater : (LayoutInflater, ViewGroup, Boolean) -> RemoteMenuQuickActionItemBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): RemoteMenuQuickActionItemBinding = run {
        // The view is inflated detached and added to parent by hand, so the value kept is the
        // layout's root rather than parent.
        val root = inflater.inflate(R.layout.block_remotemenu_quick_action_item, parent, false)
        if (attachToParent) parent.addView(root)
        when {
            else -> {
                // container is a ConstraintLayout found beneath root. It is stored separately from
                // the root that is passed to the binding.
                val container = ViewBindings.findChildViewById<ConstraintLayout>(root, com.quarilor.android.R.id.container)
                if (container != null) {
                    val title = ViewBindings.findChildViewById<AppCompatTextView>(root, com.quarilor.android.R.id.title)
                    if (title != null) {
                        RemoteMenuQuickActionItemBinding(
                            root as ConstraintLayout,
                            container,
                            title
                        )
                    } else {
                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(
                            com.quarilor.android.R.id.title
                        )}"
                        )
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(
                        com.quarilor.android.R.id.container
                    )}"
                    )
                }
            }
        }
    }
}

/*
 * Inflates the folder item layout and builds an AvatarBinding from its image and its included
 * special_tags layout. If a required ID is absent, it fails at once with a NullPointerException
 * naming the first one missing. The object holds no state, so one instance serves every call.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.quarilor.android.R
import app.databinding.AvatarBinding
import app.databinding.LiveTagBinding

object ArticleFolderItemInflater : (LayoutInflater, ViewGroup, Boolean) -> AvatarBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): AvatarBinding = run {
        val root = inflater.inflate(R.layout.block_article_folder_item, parent, false)
        // The root is added only after inflation, so root stays the returned view. When
        // attachToParent is true, the root is already in parent if a later lookup throws.
        if (attachToParent) parent.addView(root)
        when {
            else -> {
                val image = ViewBindings.findChildViewById<ShapeableImageView>(root, com.quarilor.android.R.id.image)
                if (image != null) {
                    val specialTags = ViewBindings.findChildViewById<View>(root, R.id.special_tags)
                    if (specialTags != null) {
                        // special_tags is an included layout, so its view is handed to
                        // LiveTagBinding.bind, which resolves the included layout's own children.
                        val liveTagBinding = LiveTagBinding.bind(specialTags)
                        AvatarBinding(
                            root as ConstraintLayout,
                            image,
                            liveTagBinding
                        )
                    } else {
                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.special_tags)}")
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

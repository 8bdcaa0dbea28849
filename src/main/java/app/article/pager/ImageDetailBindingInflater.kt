/*
 * Builds an ImageDetailViewholderBinding by hand. It inflates the image_detail_viewholder layout
 * and optionally adds it to the parent. It then looks up the image, legend and legend_background
 * children in that order and returns the binding only when all three exist. Otherwise it throws a
 * NullPointerException naming the first missing view.
 */
package app.article.pager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.github.chrisbanes.photoview.PhotoView
import com.quarilor.android.R
import app.databinding.ImageDetailViewholderBinding

object ImageDetailBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ImageDetailViewholderBinding {

    override fun invoke(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attachToParent: Boolean,
    ): ImageDetailViewholderBinding {
        // Inflated unattached so the returned view is the layout root, which must be a
        // ConstraintLayout for the cast below.
        val view = inflater.inflate(R.layout.image_detail_viewholder, viewGroup, false)
        // A null parent with attachToParent true throws here.
        if (attachToParent) viewGroup!!.addView(view)
        val id: Int
        val image = ViewBindings.findChildViewById<PhotoView>(view, R.id.image)
        if (image != null) {
            val legend = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.legend)
            if (legend != null) {
                val legendBackground = ViewBindings.findChildViewById<View>(view, R.id.legend_background)
                if (legendBackground != null) {
                    return ImageDetailViewholderBinding(
                        view as ConstraintLayout,
                        image, legend, legendBackground
                    )
                }
                id = R.id.legend_background
            } else id = R.id.legend
        } else id = R.id.image
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}

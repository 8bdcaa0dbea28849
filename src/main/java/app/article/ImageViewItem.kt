/*
 * Picks the URL and display size of a full-width image block. measure first chooses the URL from
 * the configuration's media: a typed URL when an image type is known, otherwise the original. It
 * then sets the width to the screen less both horizontal margins. The height comes from the type's
 * ratio, or is left to the view to wrap.
 */
package app.article

import dimens.screenWidth
import android.content.Context
import android.view.ViewGroup
import com.quarilor.android.R
import com.quarilor.android.domain.models.Configuration
import com.quarilor.android.domain.models.Media
import com.quarilor.android.domain.models.MenuItem
import dimens.sumDimens
import kotlin.math.roundToInt

data class ImageViewItem(
    @JvmField val idImage: String,
    @JvmField val menuItem: MenuItem,
    @JvmField val imageType: Media.ImageType?,
    @JvmField val lastUpdate: String?,
    override val textColor: Int,
    override val bgColor: Int,
    override val separatorColor: Int
) : ViewItem("$idImage;${menuItem.target}", textColor, bgColor, separatorColor) {

    @JvmField var imageUrl: String? = null
    @JvmField var imageWidth: Int = 0
    @JvmField var imageHeight: Int = 0

    override fun measure(context: Context, configuration: Configuration?) {
        // The typed URL is used when both imageType and that URL are non-null; otherwise the
        // original URL. Both are null without a configuration or media.
        imageUrl = imageType?.let { configuration?.media?.getImageUrl(it, idImage, lastUpdate) }
            ?: configuration?.media?.getOriginalUrl(idImage, lastUpdate)
        imageWidth = screenWidth() - context.sumDimens(
            R.dimen.horizontal_margin,
            R.dimen.horizontal_margin
        )
        // For example, a 984 px width with ratio 1.5 gives 656 px. Without an image type the view
        // wraps its content.
        imageHeight =  imageType?.run { (imageWidth / ratio).roundToInt() }
            ?: ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun copy() = ImageViewItem(
        idImage = idImage,
        menuItem = menuItem,
        imageType = imageType,
        lastUpdate = lastUpdate,
        textColor = textColor,
        bgColor = bgColor,
        separatorColor = separatorColor
    )
}

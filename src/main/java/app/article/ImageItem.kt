/*
 * A parcelable image entry whose prepare() fills url only when none is set yet. The secondary
 * constructor leaves url null so prepare() will resolve it. Three keys derive from the image id
 * and index.
 */
package app.article

import android.content.Context
import android.os.Parcelable
import com.quarilor.android.R
import com.quarilor.android.domain.models.Configuration
import dimens.screenWidth
import kotlinx.parcelize.Parcelize
import dimens.dimenPx
import dimens.ratioHeight

@Parcelize
data class ImageItem(
    @JvmField val iconRes: Int?,
    @JvmField val textColor: Int,
    @JvmField val textAlpha: Float,
    @JvmField val imageIndex: Int,
    @JvmField val imageId: String,
    @JvmField val subtitle: String?,
    @JvmField val isAlone: Boolean,
    @JvmField var url: String?,
    @JvmField val lastUpdate: String?
) : ItemBase(), Parcelable {

    constructor(
        iconRes: Int?,
        textColor: Int,
        textAlpha: Float,
        imageIndex: Int,
        imageId: String,
        subtitle: String?,
        isAlone: Boolean,
        lastUpdate: String?
    ) : this(
        iconRes,
        textColor,
        textAlpha,
        imageIndex,
        imageId,
        subtitle,
        isAlone,
        null,
        lastUpdate
    )

    /**
     * These keys are declared outside the primary constructor, so they are neither parcelled nor
     * part of equals. They are recomputed from imageId and imageIndex. For example, id a at index
     * 2 gives image+a+2.
     */
    @JvmField val imageKey = "image+${imageId}+${imageIndex}"
    @JvmField val legendKey = "legend+${imageId}+${imageIndex}"

    @JvmField val backgroundKey = "background+${imageId}+${imageIndex}"

    override fun prepare(context: Context, configuration: Configuration?): Int {
        // Width is screen width minus two horizontal margins, and height follows the detail header
        // ratio for that width.
        val width = screenWidth() - R.dimen.horizontal_margin.dimenPx(context) * 2
        val height = context.ratioHeight(R.string.block_article_detail_header_image_ratio, width)
        // A non-blank url given to the constructor is kept. A null or blank one is replaced, and
        // stays null if configuration or media is null.
        if (url.isNullOrBlank()) {
            url = configuration?.media?.getImageUrl(context, imageId, lastUpdate, width, height)
        }
        return 0
    }
}

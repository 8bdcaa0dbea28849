/*
 * Holds an author entry. prepare() asks the media configuration for a 30 by 30 px image and always
 * returns 0. imageUrl becomes null when configuration or media is null.
 */
package app.article

import android.content.Context
import com.quarilor.android.domain.models.Configuration
import dimens.toPx

class AuthorItem(
    @JvmField val imageId: String?,
    @JvmField val authorName: String,
    @JvmField val role: String
) : ItemBase() {

    @JvmField var imageUrl: String? = null

    override fun prepare(context: Context, configuration: Configuration?): Int {
        imageUrl = configuration?.media?.getImageUrl(context, imageId, null, 30.toPx(), 30.toPx())
        return 0
    }
}

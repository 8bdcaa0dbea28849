/*
 * Builds the your-place display from stored favorites when the block's type key names it, and
 * returns null otherwise. Favorites are read from the DAO and kept only when flagged and holding
 * an original hierarchy. They are then grouped by the kind of their path.
 */
package app.display

import app.dispatch.TextBuilder
import com.quarilor.android.data.entities.models.BlockServer
import com.quarilor.android.domain.models.display.YourPlaceDisplay
import com.quarilor.android.domain.models.display.YourPlaceDisplayType
import data.database.FavoriteDao
import data.parcel.ContentStatus
import data.parcel.HierarchyType

/**
 * Loads personalized "your place" listings based on the user's favorite locations.
 *
 * Resolves the content type, then classifies favorites into local, department,
 * and thematic categories.
 */
class YourPlaceLoader(
    private val favoriteDao: FavoriteDao,
) {

    /**
     * Load your-place content, or null if the type is unknown.
     */
    suspend fun loadYourPlace(
        blockServer: BlockServer?,
        contentStatus: ContentStatus,
    ): YourPlaceDisplay? {
        // The key joins the status value and the block's display argument with a plus sign; only
        // YOUR_PLACE yields a display.
        return when (
            YourPlaceDisplayType.getYourPlaceDisplayTypeByString(
                TextBuilder.concat(contentStatus.value, "+", blockServer?.args?.display)
            )
        ) {
            YourPlaceDisplayType.YOUR_PLACE -> {
                val favorites = favoriteDao.getFavoritesByLabel()
                    .filter { it.isFavorite && it.originalHierarchy != null }

                val local = favorites.filter {
                    HierarchyType.classifyLocation(it.path) == HierarchyType.LOCAL
                }
                val department = favorites.filter {
                    HierarchyType.classifyLocation(it.path) == HierarchyType.DEPARTMENT
                }
                val thematic = favorites.filter {
                    HierarchyType.classifyLocation(it.path) == HierarchyType.THEMATIC
                }

                // Emptiness is checked on all kept favorites. Favorites whose path fits none of
                // the three kinds still select the list display, but they are not in it. The list
                // orders local, then department, then thematic entries, each group in DAO order.
                if (favorites.isNotEmpty())
                    YourPlaceDisplay.YourPlaceListDisplay(local + department + thematic)
                else
                    YourPlaceDisplay.YourPlaceEmptyDisplay()
            }

            YourPlaceDisplayType.UNKNOWN -> null
        }
    }
}

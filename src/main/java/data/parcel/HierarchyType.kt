package data.parcel

import app.helpers.SharedHelpers

/**
 * Kind of a hierarchy, told from its path. The declaration order is relied on
 * (FavoriteEntity.type maps ordinals 0 and 1 to local, 2 to thematic, 3 to unknown).
 */
enum class HierarchyType {
    LOCAL,
    DEPARTMENT,
    THEMATIC,
    UNKNOWN;

    companion object {
        /** A null path is UNKNOWN. */
        @JvmStatic
        fun classifyLocation(path: String?): HierarchyType = SharedHelpers.classifyLocation(path)
    }
}

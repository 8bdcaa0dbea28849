/*
 * Holds the default favorite cities and thematics, which Moshi serializes through its generated
 * adapter and which are parcelled as two size-prefixed lists. build turns a nullable server
 * choices list into this model. Any entry lacking a path or title, or whose parsed path is
 * HierarchyType.UNKNOWN, is dropped, and a null server object or null list gives an empty list.
 * Element maps a JSON key string to a category, with UNKNOWN as the fallback.
 */
package com.quarilor.android.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.quarilor.android.data.entities.database.FavoriteEntity
import com.quarilor.android.data.entities.models.configuration.DefaultFavoritesChoicesListServer
import com.squareup.moshi.JsonClass
import data.parcel.HierarchyType

@JsonClass(generateAdapter = true)
data class DefaultFavoritesList(
    val cities: List<FavoriteEntity>,
    val thematics: List<FavoriteEntity>,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        // Each list is stored as its size followed by each element
        List(parcel.readInt()) { FavoriteEntity.CREATOR.createFromParcel(parcel) },
        List(parcel.readInt()) { FavoriteEntity.CREATOR.createFromParcel(parcel) }
    )

    /**
     * Cities are written before thematics, the same order in which the parcel constructor reads
     * them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cities.size)
        cities.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(thematics.size)
        thematics.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DefaultFavoritesList> =
            object : Parcelable.Creator<DefaultFavoritesList> {
                override fun createFromParcel(parcel: Parcel): DefaultFavoritesList {
                    return DefaultFavoritesList(parcel)
                }

                override fun newArray(size: Int): Array<DefaultFavoritesList?> {
                    return arrayOfNulls(size)
                }
            }

        // Choices with an unknown hierarchy type or without path or title are skipped
        fun build(defaultFavoritesChoicesListServer: DefaultFavoritesChoicesListServer?): DefaultFavoritesList {
            // If the server object or its cities are null, the result is an empty list rather than
            // null.
            val citiesList = defaultFavoritesChoicesListServer?.cities?.let { citiesServer ->
                citiesServer.mapNotNull { defaultFavoriteChoiceServer ->
                    val path = defaultFavoriteChoiceServer?.path
                    val title = defaultFavoriteChoiceServer?.title

                    // On a null choice, the safe call makes parsePath yield null, which is not
                    // UNKNOWN, so the explicit null check is what drops it. A choice with a path
                    // and a title whose path parses to UNKNOWN is also dropped.
                    if (defaultFavoriteChoiceServer?.parsePath() != HierarchyType.UNKNOWN && defaultFavoriteChoiceServer != null && path != null && title != null) {
                        FavoriteEntity(path, title, false, defaultFavoriteChoiceServer)
                    } else {
                        null
                    }
                }
            } ?: emptyList()

            // Thematics get the same filtering as cities, so only valid, known-type choices are
            // kept.
            val thematicsList =
                defaultFavoritesChoicesListServer?.thematics?.let { thematicsServer ->
                    thematicsServer.mapNotNull { defaultFavoriteChoiceServer ->
                        val path = defaultFavoriteChoiceServer?.path
                        val title = defaultFavoriteChoiceServer?.title

                        if (defaultFavoriteChoiceServer?.parsePath() != HierarchyType.UNKNOWN && defaultFavoriteChoiceServer != null && path != null && title != null) {
                            FavoriteEntity(path, title, false, defaultFavoriteChoiceServer)
                        } else {
                            null
                        }
                    }
                } ?: emptyList()

            return DefaultFavoritesList(
                citiesList,
                thematicsList,
            )
        }
    }

    /**
     * UNKNOWN has a null key, so it is the only value that no real key string can match.
     */
    enum class Element(val jsonKey: String?) {
        CITY("Villes"),
        THEMATICS("Thématiques"),
        UNKNOWN(null);

        companion object {
            fun getElementFromJson(json: String?): Element {
                // This is a linear search over all values. A null input matches UNKNOWN's null
                // key, and any unmatched string falls back to UNKNOWN, so the result is never
                // null.
                return values().firstOrNull { defaultFavoritesListElement: Element ->
                    json == defaultFavoritesListElement.jsonKey
                } ?: UNKNOWN
            }
        }
    }
}

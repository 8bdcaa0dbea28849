/*
 * Favorites-area elements, split into a list form built from stored favorite entities and an empty
 * form. The list form maps each favorite's originalHierarchy to a menu item. It builds service
 * items from those, adds an add tile at the end, and passes both lists to one
 * YourPlaceListViewItem. The empty form yields one YourPlaceEmptyViewItem that carries only the
 * colours. Each form has its own Parcel layout, which its CREATOR reads back in the same order.
 */
package com.quarilor.android.domain.models.display

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import app.article.AddViewItem
import app.article.ItemBase
import app.article.MenuServiceItem
import app.article.YourPlaceEmptyViewItem
import app.article.YourPlaceListViewItem
import app.article.ViewItem

import com.quarilor.android.R
import com.quarilor.android.data.entities.database.FavoriteEntity

import app.display.HierarchyMenuItemMapper

import ri.toColorValue

sealed class YourPlaceDisplay : Element() {

    data class YourPlaceListDisplay(
        val favorites: List<FavoriteEntity>
    ) : YourPlaceDisplay() {
        /**
         * A list form with no favorites is invalid; YourPlaceEmptyDisplay is the form whose
         * isValid is always true.
         */
        override fun isValid() = favorites.isNotEmpty()

        override fun toZoneViewItem(
            context: Context,
            textColor: Int,
            bgColor: Int,
            separatorColor: Int,
            isLast: Boolean
        ): ArrayList<ViewItem> {
            // Favorites with a null originalHierarchy are skipped, so three favorites with one
            // null hierarchy give two menu items.
            val menuItems = favorites.mapNotNull { it.originalHierarchy?.let { hierarchy -> HierarchyMenuItemMapper.toMenuItem(hierarchy, context) } }
            return arrayListOf<ViewItem>(
                YourPlaceListViewItem(
                    menuItems,
                    menuItems.map {
                        // Copies the same seven fields from each menu item, so the second list
                        // mirrors the first one for one.
                        MenuServiceItem(
                            it.label,
                            it.target,
                            it.type,
                            it.backgroundColor,
                            it.textColor,
                            it.imageId,
                            it.lastUpdate,
                        )
                    }.toMutableList<ItemBase>().apply {
                        // The add tile goes only into the second list, which ends one entry longer
                        // than menuItems: two menu items give three entries, and none give one.
                        // Its colours are 0 and the blueDark resource, both converted with
                        // toColorValue.
                        this.add(
                            AddViewItem(
                                0.toColorValue(),
                                context.getColor(R.color.blueDark).toColorValue()
                            )
                        )
                    },
                    textColor,
                    bgColor,
                    separatorColor
                )
            )
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<YourPlaceListDisplay> = object : Parcelable.Creator<YourPlaceListDisplay> {
                override fun createFromParcel(parcel: Parcel): YourPlaceListDisplay {
                    // The layout is a count followed by that many entries, each read by
                    // FavoriteEntity's own CREATOR in list order, matching writeToParcel.
                    val size = parcel.readInt()
                    val favorites = ArrayList<FavoriteEntity>(size)
                    for (i in 0 until size) {
                        favorites.add(FavoriteEntity.CREATOR.createFromParcel(parcel))
                    }
                    return YourPlaceListDisplay(favorites)
                }

                override fun newArray(size: Int): Array<YourPlaceListDisplay?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(favorites.size)
            for (favorite in favorites) {
                favorite.writeToParcel(dest, flags)
            }
        }

        override fun describeContents(): Int = 0
    }

    class YourPlaceEmptyDisplay() : YourPlaceDisplay() {
        override fun toZoneViewItem(
            context: Context,
            textColor: Int,
            bgColor: Int,
            separatorColor: Int,
            isLast: Boolean
        ): ArrayList<ViewItem> = arrayListOf<ViewItem>(
            YourPlaceEmptyViewItem(
                textColor,
                bgColor,
                separatorColor
            )
        )

        override fun isValid() = true

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<YourPlaceEmptyDisplay> {
                override fun createFromParcel(parcel: Parcel): YourPlaceEmptyDisplay {
                    // Consumes the marker int so the Parcel position ends where the write left it;
                    // its value is not checked.
                    parcel.readInt()
                    return YourPlaceEmptyDisplay()
                }

                override fun newArray(size: Int): Array<YourPlaceEmptyDisplay?> {
                    return arrayOfNulls(size)
                }
            }
        }

        // The class holds no data; a single marker value is written instead.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }
    }
}

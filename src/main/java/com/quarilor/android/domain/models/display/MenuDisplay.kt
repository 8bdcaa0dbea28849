/*
 * Turns a parsed menu block into one list-ready view item, with one subtype per layout: a row of
 * exactly three cards, a services list and a two-column grid. toZoneViewItem switches on the
 * concrete subtype and copies each MenuItem's fields into the item class that layout's view
 * expects, passing the zone's text, background and separator colors through. isValid gates each
 * subtype before display. All subtypes are Parcelable.
 */
package com.quarilor.android.domain.models.display

import android.content.Context

import app.article.MenuItemStyledViewItem
import app.article.MenuItemViewItem
import app.article.MenuServiceItem
import app.article.ServicesViewItem
import app.article.CardsViewItem
import app.article.TwoColumnsViewItem
import app.article.ViewItem

import com.quarilor.android.domain.models.MenuItem

import app.ui.ColorFormat
import kotlinx.parcelize.Parcelize

/**
 * Being sealed lets the when below list every subtype with no else branch, so adding a subtype
 * will not compile until it gets its own branch.
 */
sealed class MenuDisplay : Element() {

    /**
     * Always returns a one-element list. Context and isLast are accepted but not used by any
     * branch.
     */
    override fun toZoneViewItem(
        context: Context,
        textColor: Int,
        bgColor: Int,
        separatorColor: Int,
        isLast: Boolean,
    ): ArrayList<ViewItem> = arrayListOf(
        when (this) {
            is Cards -> {
                // Receives both the raw MenuItems and styled copies of them.
                CardsViewItem(
                    menuItems,
                    menuItems.let {
                        // Keeps the first, second and third order, and each card keeps its own
                        // background and text color.
                        Triple(
                            MenuItemStyledViewItem(
                                menuItems.first.label,
                                menuItems.first.target,
                                menuItems.first.type,
                                menuItems.first.backgroundColor,
                                menuItems.first.textColor,
                                menuItems.first.imageId,
                                menuItems.first.lastUpdate,
                            ),
                            MenuItemStyledViewItem(
                                menuItems.second.label,
                                menuItems.second.target,
                                menuItems.second.type,
                                menuItems.second.backgroundColor,
                                menuItems.second.textColor,
                                menuItems.second.imageId,
                                menuItems.second.lastUpdate,
                            ),
                            MenuItemStyledViewItem(
                                menuItems.third.label,
                                menuItems.third.target,
                                menuItems.third.type,
                                menuItems.third.backgroundColor,
                                menuItems.third.textColor,
                                menuItems.third.imageId,
                                menuItems.third.lastUpdate,
                            )
                        )
                    },
                    textColor = textColor,
                    bgColor = bgColor,
                    separatorColor = separatorColor
                )
            }

            is Services -> ServicesViewItem(
                menuItems,
                menuItems.map {
                    // Service entries also keep each item's own colors and lastUpdate.
                    MenuServiceItem(
                        it.label,
                        it.target,
                        it.type,
                        it.backgroundColor,
                        it.textColor,
                        it.imageId,
                        it.lastUpdate,
                    )
                },
                textColor,
                bgColor,
                separatorColor
            )

            // Items use the zone's colors instead of their own
            is TwoColumns -> TwoColumnsViewItem(
                menuItems,
                menuItems.map {
                    // Both colors come from the zone and are converted with ColorFormat.toHex.
                    // lastUpdate resolves to the TwoColumns field through the smart cast, so every
                    // entry gets the same value, possibly null, and the item's own lastUpdate is
                    // ignored.
                    MenuItemViewItem(
                        it.label,
                        it.target,
                        it.type,
                        ColorFormat.toHex(bgColor),
                        ColorFormat.toHex(textColor),
                        it.imageId,
                        lastUpdate
                    )
                },
                textColor,
                bgColor,
                separatorColor
            )
        }
    )

    @Parcelize
    data class Cards(
        val menuItems: Triple<MenuItem, MenuItem, MenuItem>,
    ) : MenuDisplay() {
        // The Triple type already guarantees exactly three items, so there is nothing left to
        // check.
        override fun isValid(): Boolean = true
    }

    @Parcelize
    data class Services(
        val menuItems: List<MenuItem>,
    ) : MenuDisplay() {
        /**
         * An empty services list is rejected.
         */
        override fun isValid(): Boolean = menuItems.isNotEmpty()
    }

    @Parcelize
    data class TwoColumns(
        val menuItems: List<MenuItem>,
        val lastUpdate: String?,
    ) : MenuDisplay() {
        /**
         * An empty list is rejected. A null lastUpdate does not affect validity.
         */
        override fun isValid(): Boolean = menuItems.isNotEmpty()
    }
}

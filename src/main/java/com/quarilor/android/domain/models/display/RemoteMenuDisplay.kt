/*
 * Turns a remote menu's items into what a zone shows. Each variant holds a list of MenuItem and is
 * valid only when that list has items. It builds a one-element list with a QuickActionsViewItem
 * that carries both the raw items and one QuickActionItem per item. The variants differ only in
 * the color resource each action gets.
 */
package com.quarilor.android.domain.models.display

import android.content.Context
import app.article.QuickActionItem
import app.article.QuickActionsViewItem
import app.article.ViewItem
import com.quarilor.android.R
import com.quarilor.android.domain.models.MenuItem
import kotlinx.parcelize.Parcelize

/**
 * The set of variants is closed, so a when over RemoteMenuDisplay can cover MainMenu and
 * QuickActions without an else branch.
 */
sealed class RemoteMenuDisplay : Element() {
    @Parcelize
    data class MainMenu(val menuItems: List<MenuItem>) : RemoteMenuDisplay() {
        /**
         * An empty list makes the menu invalid, though the conversion below would still build an
         * item with no actions.
         */
        override fun isValid(): Boolean = menuItems.isNotEmpty()

        /**
         * context and isLast are not read. The three colors pass straight through, and each action
         * gets R.color.blueLight, so three menu items give three actions in the same order.
         */
        override fun toZoneViewItem(
            context: Context,
            textColor: Int,
            bgColor: Int,
            separatorColor: Int,
            isLast: Boolean,
        ): ArrayList<ViewItem> =
            arrayListOf(
                QuickActionsViewItem(
                    menuItems,
                    menuItems.map { menu ->
                        // Mask bit 0x20 marks the text color as not given: it falls back to black.
                        QuickActionItem(
                            menu.label,
                            menu.target,
                            menu.type,
                            R.color.blueLight,
                            0,
                            null,
                            32,
                        )
                    },
                    textColor,
                    bgColor,
                    separatorColor,
                ),
            )
    }

    @Parcelize
    data class QuickActions(val menuItems: List<MenuItem>) : RemoteMenuDisplay() {
        override fun isValid(): Boolean = menuItems.isNotEmpty()

        /**
         * Same as MainMenu's conversion, except that each action gets R.color.white instead of
         * R.color.blueLight.
         */
        override fun toZoneViewItem(
            context: Context,
            textColor: Int,
            bgColor: Int,
            separatorColor: Int,
            isLast: Boolean,
        ): ArrayList<ViewItem> =
            arrayListOf(
                QuickActionsViewItem(
                    menuItems,
                    menuItems.map { menu ->
                        QuickActionItem(
                            menu.label,
                            menu.target,
                            menu.type,
                            R.color.white,
                            0,
                            null,
                            32,
                        )
                    },
                    textColor,
                    bgColor,
                    separatorColor,
                ),
            )
    }
}

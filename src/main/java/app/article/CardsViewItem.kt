/*
 * Computes the height of a row of three menu cards and prepares each card's styled item during the
 * same measure pass. The block is keyed by the three menu targets joined with semicolons. The card
 * height follows a ratio resource applied to one third of the width left after the screen margins
 * and four card margins. After height is set, prepare is called on each of the three items in
 * order.
 */
package app.article

import dimens.screenWidth
import android.content.Context
import com.quarilor.android.R
import com.quarilor.android.domain.models.Configuration
import com.quarilor.android.domain.models.MenuItem
import dimens.ratioHeight
import dimens.sumDimens

/**
 * The key joins the three menu targets with ';', so rows with the same targets in the same order
 * share a key.
 */
data class CardsViewItem(
    @JvmField val menuItems: Triple<MenuItem, MenuItem, MenuItem>,
    @JvmField val items: Triple<MenuItemStyledViewItem, MenuItemStyledViewItem, MenuItemStyledViewItem>,
    override val textColor: Int,
    override val bgColor: Int,
    override val separatorColor: Int
) : ViewItem(
        "${menuItems.first.target};${menuItems.second.target};${menuItems.third.target}",
        textColor,
        bgColor,
        separatorColor
    ) {

    override fun measure(context: Context, configuration: Configuration?) {
        // Subtracts both horizontal margins and four card margins from the screen width.
        val width = screenWidth() - context.sumDimens(
            R.dimen.horizontal_margin,
            R.dimen.horizontal_margin,
            R.dimen.block_cards_horizontal_margin,
            R.dimen.block_cards_horizontal_margin,
            R.dimen.block_cards_horizontal_margin,
            R.dimen.block_cards_horizontal_margin
        )
        // Integer division drops any remainder: for example, a width of 901 px gives each card 300
        // px before the ratio is applied.
        val itemHeight = context.ratioHeight(R.string.block_menu_card_item_ratio, width / 3)
        height = itemHeight + context.sumDimens(
            R.dimen.block_cards_margin_top,
            R.dimen.block_cards_margin_bottom,
            R.dimen.separator_size
        )

        // Each card item is prepared with the same context and configuration passed to this
        // measure.
        items.first.prepare(context, configuration)
        items.second.prepare(context, configuration)
        items.third.prepare(context, configuration)
    }

    /**
     * The copy reuses the same menuItems and items triples.
     */
    override fun copy() = CardsViewItem(
        menuItems = menuItems,
        items = items,
        textColor = textColor,
        bgColor = bgColor,
        separatorColor = separatorColor
    )
}

/*
 * Binds a zone made of three menu cards. `bind` first runs the base zone binding, then, only for a
 * `CardsViewItem`, passes each card slot's root, image and title views to `bindCard`. With each
 * slot it passes the styled item and menu type from the same position (first, second, third) of
 * the item's two triples. `bindCard` sets the label and its colours, loads the image, rounds the
 * card and installs a click listener that is chosen by the menu type.
 */
package app.ui.listeners

import android.view.View
import dimens.toPx
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import com.quarilor.android.R
import com.quarilor.android.domain.models.MenuItem
import util.colorOrDefault
import app.databinding.MenuCardsBinding
import util.loadImage
import util.setCornerRadius
import app.binding.FeedItemListener
import app.article.CardsViewItem
import app.article.MenuItemStyledViewItem
import app.article.ViewItem

class CardGroupViewHolder(
    val binding: MenuCardsBinding
) : BaseZoneViewHolder(binding.root) {

    /**
     * The layout's one separator view; `titleViews` is left empty because this zone has no title
     * views to hand over.
     */
    override val separatorViews = arrayOf<View>(binding.separator.separatorView)

    override val titleViews = arrayOf<AppCompatTextView>()

    override fun bind(zoneViewItem: ViewItem, clickListener: FeedItemListener) {
        super.bind(zoneViewItem, clickListener)

        // For any other `ViewItem` only the base binding runs, so the three cards keep whatever a
        // previous bind put in them.
        if (zoneViewItem !is CardsViewItem)
            return

        with(binding) {
            // Slots pair by position: the first card takes `items.first` together with
            // `menuItems.first.type`. Changing one triple's order without the other would attach
            // one entry's click behaviour to another entry's label.
            bindCard(
                firstCard.root,
                firstCard.cardImage,
                firstCard.cardTitle,
                zoneViewItem.items.first,
                clickListener,
                zoneViewItem.menuItems.first.type
            )

            bindCard(
                secondCard.root,
                secondCard.cardImage,
                secondCard.cardTitle,
                zoneViewItem.items.second,
                clickListener,
                zoneViewItem.menuItems.second.type
            )

            bindCard(
                thirdCard.root,
                thirdCard.cardImage,
                thirdCard.cardTitle,
                zoneViewItem.items.third,
                clickListener,
                zoneViewItem.menuItems.third.type
            )
        }
    }

    companion object {
        @JvmStatic
        fun bindCard(
            view: CardView,
            imageView: AppCompatImageView,
            textView: AppCompatTextView,
            item: MenuItemStyledViewItem,
            clickListener: FeedItemListener,
            type: MenuItem.Type
        ) {
            textView.text = item.label
            // The background colour comes from `colorOrDefault`, given the `blueDark` resource and
            // the item's own background colour.
            textView.setBackgroundColor(
                view.context.colorOrDefault(R.color.blueDark,
                    item.backgroundColor
                )
            )
            // The text colour follows the same pattern, with the `white` resource and the item's
            // text colour.
            textView.setTextColor(
                view.context.colorOrDefault(com.quarilor.android.R.color.white,
                    item.textColor
                )
            )

            imageView.loadImage(item.originalUrl, true)

            // Each card gets a corner radius of 10 run through `toPx`, reapplied on every bind.
            view.setCornerRadius(10f.toPx())

            // The type is captured at bind time. In-app targets and web links open through the
            // item's menu target; an unknown type makes the click do nothing.
            view.setOnClickListener {
                when (type) {
                    MenuItem.Type.HIERARCHY, MenuItem.Type.ELEMENT -> clickListener.onItemClick(item)
                    MenuItem.Type.URL -> clickListener.onItemClick(item)
                    else -> { }
                }
            }
        }
    }
}

/*
 * Turns display zones and their elements into one flat list of measured view items. toZoneItems
 * walks each zone's elements and decides for each whether it fills a row alone. It sends each
 * valid element through toViewItems, which picks colours from the zone arguments, builds the items
 * and measures them. A zone's results are flattened and preceded by a measured title item when the
 * zone has a title and produced at least one item.
 */
package app.article

import android.content.Context
import util.colorOrDefault
import com.quarilor.android.R
import com.quarilor.android.domain.models.Configuration
import com.quarilor.android.domain.models.display.ArticleDisplay
import com.quarilor.android.domain.models.display.Element
import com.quarilor.android.domain.models.display.SmartAdDisplay
import com.quarilor.android.domain.models.display.Zone
import com.quarilor.android.domain.models.display.ZoneArguments
import dimens.toPx
import app.ui.verticalSeparatorColor
import java.lang.ref.WeakReference

/**
 * The context is held weakly, and each mapping method reads it once. If it has been cleared,
 * toViewItems returns null and toZoneItems returns an empty list.
 */
class ZoneMapper(val contextRef: WeakReference<Context?>) {
    operator fun invoke(
        element: Element,
        fitToRow: Boolean,
        configuration: Configuration?,
    ): ArrayList<ViewItem>? {
        // Maps a single element with a default ZoneArguments() instead of zone-specific arguments.
        return toViewItems(element, ZoneArguments(), fitToRow, configuration)
    }

    fun toViewItems(
        element: Element,
        zoneArguments: ZoneArguments,
        fitToRow: Boolean,
        configuration: Configuration?,
    ): ArrayList<ViewItem>? {
        val context = contextRef.get()
        if (context != null) {
            // Zone colours take precedence, and the black and white resources are used through
            // colorOrDefault as the defaults.
            val textColor = context.colorOrDefault(
                R.color.black,
                zoneArguments.textFgColor,
            )
            val bgColor = context.colorOrDefault(
                com.quarilor.android.R.color.white,
                zoneArguments.bgColor,
            )
            // The vertical separator colour depends on both the background and whether the element
            // fills the row.
            val separatorVertical = context.verticalSeparatorColor(
                bgColor,
                fitToRow,
            )
            val viewItems = element.toZoneViewItem(context, textColor, bgColor, separatorVertical, fitToRow)
            // Each item is measured before it is returned, so callers receive items on which
            // measure has already run.
            for (item in viewItems) {
                item.measure(context, configuration)
            }
            return viewItems
        }
        return null
    }

    fun toZoneItems(zones: ArrayList<Zone>, configuration: Configuration?): ArrayList<ViewItem> {
        val context = contextRef.get()
        if (context != null) {
            val elements = ArrayList<ViewItem>()
            for (zone in zones) {
                val newElements = ArrayList<ArrayList<ViewItem>>()
                for ((index, element) in zone.elements.withIndex()) {
                    // nextItemValid is false at the last index or when the next element is a
                    // banner. The && then keeps zone.elements[index + 1] from being read when no
                    // element follows. For example, [Article, Article, Banner] gives fitToRow
                    // false, true, true.
                    val nextItemValid =
                        zone.elements.lastIndex != index && zone.elements.getOrNull(index + 1) !is SmartAdDisplay.Banner
                    // false only when this article is directly followed by another article
                    val fitToRow = !(nextItemValid && element is ArticleDisplay && zone.elements[index + 1] is ArticleDisplay)
                    // Invalid elements, and elements whose mapping returns null, add nothing.
                    val elementValue = if (element.isValid()) toViewItems(element, zone.arguments, fitToRow, configuration) else null
                    if (elementValue != null) {
                        newElements.add(elementValue)
                    }
                }

                // Each element can yield several items; flattening keeps them in element order.
                val validElements = newElements.flatten()
                // When the zone has a title, the title item is built and measured first, then
                // dropped by takeIf if the zone produced no items.
                val title =
                    zone.arguments.title?.let {
                        ArticleTitleViewItem(
                            it,
                            context.colorOrDefault(
                                R.color.black,
                                zone.arguments.titleFgColor,
                            ),
                            context.colorOrDefault(
                                com.quarilor.android.R.color.white,
                                zone.arguments.bgColor,
                            ),
                            0,
                            zone.arguments.target != null,
                            zone.arguments.target,
                            zone.arguments.targetType,
                        ).apply { measure(context, null) }
                    }.takeIf {
                        validElements.isNotEmpty()
                    }
                // validElements has at least one item here, because takeIf keeps the title only in
                // that case.
                if (title != null) {
                    elements.add(title)
                    // The first item under a title gets a spacing of 20.toPx().
                    validElements[0].spacing = 20.toPx()
                    elements.addAll(validElements)
                } else {
                    elements.addAll(validElements)
                }
            }
            return elements
        }
        // Returns an empty list rather than null when the context is gone.
        return ArrayList()
    }

}

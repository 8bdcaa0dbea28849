/*
 * Routes values observed by a SpotlightFragment to a UI update chosen by the kind fixed at
 * construction. Each invoke casts its argument to the type that kind expects, then updates binding
 * views, launches zone rendering, or navigates. The rubric-header case fills the quick-actions and
 * search bars, animates the app bar to a computed offset, and recolours the toolbar and status
 * bar.
 */
package app.spotlight

import android.graphics.PorterDuff
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.quarilor.android.R
import com.quarilor.android.data.entities.bundles.RubricHeader
import com.quarilor.android.domain.models.Hierarchy
import com.quarilor.android.domain.utils.Resource
import com.quarilor.android.presentation.ui.article.ArticlePagerActivity
import com.quarilor.android.presentation.ui.spotlight.SpotlightFragment
import com.quarilor.android.presentation.ui.spotlight.SpotlightViewModel
import com.quarilor.android.presentation.ui.spotlight.StateBookmarked
import app.article.QuickActionsViewItem
import app.article.SearchViewItem
import app.binding.FeedAdapter
import app.dialog.ActionCustomDialog
import app.ui.listeners.MultiClickListener
import kotlinx.coroutines.launch
import app.util.ContextColors
import dimens.Dimens

/** Forwards an observed value to the [SpotlightFragment] handler selected by [kind]. */
class SpotlightHandler(private val receiver: SpotlightFragment, val kind: Int) : (Any?) -> Any {
    /**
     * A value of the wrong type for its kind fails the cast, and any kind other than 0 to 4 falls
     * through to the navigation branch.
     */
    override fun invoke(p1: Any?): Any {
        when (kind) {
    0 -> { receiver.onReset(p1 as Boolean) }
    1 -> {
                // The fragment's argument title is shown when the hierarchy is null or has no
                // title.
                val d = p1 as Hierarchy?; receiver.binding.spotlightToolbar.toolbarTitle.text = d?.title ?: receiver.args.title
            }
    2 -> {
                val resource = p1 as Resource<*>
                receiver.lifecycleScope.launch { receiver.showZones(resource) }
            }
    3 -> {
                val nav = p1 as RubricHeader
                // This is the starting height for the offset animation, and it reads 0 if the
                // header has not been measured yet.
                val toolbarH = receiver.binding.headerContainer.measuredHeight
                val menuH = ContextColors.getDimensionPixels(R.dimen.rubric_main_menu, receiver.context)
                val searchH = ContextColors.getDimensionPixels(R.dimen.rubric_search_bar, receiver.context)
                val show = nav.components
                val hasQuick = show.any { it is QuickActionsViewItem }
                val hasSearch = show.any { it is SearchViewItem }
                // The offset adds up the heights of the bars that are present: both items give
                // menuH plus searchH, a search item alone gives searchH, and neither gives 0.
                val newOffset = (if (hasQuick) menuH else 0) + (if (hasSearch) searchH else 0)
                // Items of other types are ignored, and the adapter update is skipped when the
                // list adapter is not a FeedAdapter.
                show.forEach { item ->
                    when (item) {
                        is QuickActionsViewItem -> (receiver.binding.mainMenu.menuList.adapter as? FeedAdapter)?.submitItems(item.items)
                        is SearchViewItem -> receiver.binding.searchBar.searchField.setOnClickListener(
                            MultiClickListener(6, receiver, item)
                        )
                        else -> Unit
                    }
                }
                receiver.scrollOffset = newOffset; receiver.binding.spotlightToolbar.subButton.visibility =
                    if (nav.hideSubButton) View.GONE else View.VISIBLE; receiver.animateLayoutAlpha(receiver.binding.mainMenu.root, hasQuick); receiver.animateLayoutAlpha(
                    receiver.binding.searchBar.root,
                    hasSearch
                )
                // Animates from the measured header height to the new offset, passing two
                // ToggleViewsLambda callbacks that differ only in their last argument.
                receiver.animateAppBarOffset(
                    toolbarH,
                    newOffset,
                    ToggleViewsLambda(hasQuick, receiver, hasSearch, 0),
                    ToggleViewsLambda(hasQuick, receiver, hasSearch, 1)
                )
                // Inside ArticlePagerActivity neither branch runs, so the toolbar keeps its
                // current colours.
                if (receiver.activity !is ArticlePagerActivity && !receiver.args.useDefaultColors) {
                    val bgColor = AdsConfigMapper.resolveColor(receiver.requireContext(), com.quarilor.android.R.color.white, nav.backgroundColor)
                    val fgColor = AdsConfigMapper.resolveColor(receiver.requireContext(), R.color.black, nav.textColor)
                    receiver.binding.spotlightToolbarSeparator.visibility = View.GONE; receiver.binding.appBar.setBackgroundColor(bgColor)
                    (receiver.binding.spotlightToolbar.toolbar as Toolbar).setBackgroundColor(bgColor)
                    receiver.binding.spotlightToolbar.toolbarTitle.setTextColor(fgColor)
                        // SRC_IN keeps the logo's shape but paints it entirely in the text colour.
                        ; (receiver.binding.spotlightToolbar.logo as AppCompatImageView).setColorFilter(
                        fgColor,
                        PorterDuff.Mode.SRC_IN
                    ); val win = receiver.activity?.window
                        ?: return Unit; WindowCompat.getInsetsController(
                    win,
                    receiver.binding.root
                ).isAppearanceLightStatusBars =
                        !(ColorUtils.calculateLuminance(
                            fgColor
                        ) > 0.5)
                } else if (receiver.activity !is ArticlePagerActivity) {
                    receiver.applyToolbarColors()
                }
            }
    4 -> {
                val b = p1 as StateBookmarked
                val bookmarkButton = receiver.binding.spotlightToolbar.bookmarkButton as AppCompatImageButton
                // Allowed shows the button, with its selected state mirroring isBookmarked;
                // Denied.instance hides it.
                when (b) {
                    is Allowed -> {
                        bookmarkButton.isSelected =
                            b.isBookmarked; bookmarkButton.visibility = View.VISIBLE
                    }

                    Denied.instance -> bookmarkButton.visibility = View.GONE
                }
            }
    else -> {
                when (p1 as SpotlightViewModel.NavigationEvent) {
                    // OPEN_DIALOG navigates to ActionCustomDialog, and NONE leaves the screen as
                    // it is.
                    ShowStates.OPEN_DIALOG -> receiver.findNavController().navigate(
                        ActionCustomDialog()
                    )

                    ShowStates.NONE -> Unit
                }
            }
        }
        return Unit
    }
}

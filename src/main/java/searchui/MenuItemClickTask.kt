package searchui

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.helpers.SharedHelpers
import app.util.openUrl
import com.quarilor.android.R
import com.quarilor.android.domain.models.MenuItem
import com.quarilor.android.presentation.ui.search.SearchFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Opens the target of a menu item clicked in the search results: a hierarchy opens its rubric
 * page, a URL opens in a browser tab, an element opens the article with that id. Unknown targets
 * do nothing.
 */
class MenuItemClickTask(
    private val type: MenuItem.Type,
    private val fragment: SearchFragment,
    private val title: String,
    private val url: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (type) {
            MenuItem.Type.HIERARCHY ->
                fragment.findNavController().navigate(
                    R.id.action_rubric_fragment,
                    bundleOf("path" to url, "title" to title, "isMain" to false)
                )
            MenuItem.Type.URL -> fragment.openUrl(url)
            MenuItem.Type.ELEMENT ->
                url.toIntOrNull()?.let { SharedHelpers.openArticlePager(fragment.activity, 0, intArrayOf(it)) }
            else -> Unit
        }
    }
}

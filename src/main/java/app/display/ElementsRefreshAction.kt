/*
 * Turns one block's server data into display models and stores them on the rubric given at
 * construction, which is the only object it changes. invoke picks a path by content status.
 * Non-collection blocks go to the mapper's buildBlockDisplays. Collections gather elements through
 * buildElements and become either article displays or remote-menu displays, chosen by element type
 * and a type string built from block fields. The resulting list then either replaces the rubric's
 * knownZone or goes into its zones list.
 */
package app.display

import app.dispatch.TextBuilder
import app.ui.ColorFormat
import com.quarilor.android.data.entities.models.ArgsServer
import com.quarilor.android.data.entities.models.BlockServer
import com.quarilor.android.data.entities.models.ElementServer
import com.quarilor.android.data.entities.models.ZoneServer
import com.quarilor.android.domain.models.Article
import com.quarilor.android.domain.models.Configuration
import com.quarilor.android.domain.models.MenuItem
import com.quarilor.android.domain.models.Rubric
import com.quarilor.android.domain.models.display.ArticleDisplay
import com.quarilor.android.domain.models.display.ArticleDisplayType
import com.quarilor.android.domain.models.display.ElementType
import com.quarilor.android.domain.models.display.RemoteMenuDisplay
import com.quarilor.android.domain.models.display.RemoteMenuDisplayType
import data.parcel.ContentStatus

/**
 * Collects and assigns elements to zones for either a collection or zone block.
 * When [isRefresh] is set and elements were built, the rubric's known zone is replaced;
 * otherwise the elements are appended to the matching zone or added as a new zone.
 */
class ElementsRefreshAction(
    private val elementTypeMap: Map<String, String?>,
    private val repository: BlockDisplayMapper,
    private val elementsMap: Map<String, MutableList<ElementServer>?>,
    private val rubric: Rubric,
    private val article: Article?,
    private val configuration: Configuration?,
) {

    suspend fun invoke(
        parentId: String?,
        argsServer: ArgsServer?,
        blockServer: BlockServer?,
        zoneServer: ZoneServer?,
        position: Int,
        isRefresh: Boolean,
    ) {
        val repo = this.repository
        val currentRubric = this.rubric
        // A null block gives ContentStatus.UNKNOWN, and the status alone decides between the
        // block-display path and the collection path below.
        val contentStatus = blockServer?.resolveType() ?: ContentStatus.UNKNOWN
        // parentId selects the raw type string from elementTypeMap; a null parentId, or one
        // missing from the map, passes null to getElementTypeByString.
        val elementType = ElementType.getElementTypeByString(parentId?.let { elementTypeMap[it] })
        val elements = if (!contentStatus.isCollection) {
            repo.buildBlockDisplays(
                currentRubric.hierarchy, blockServer, contentStatus, article, configuration,
            )
        } else {
            val collectedElements =
                repo.buildElements(elementsMap, elementType, parentId.orEmpty(), blockServer, contentStatus)
            // Without access or without collected elements, the collection path yields an empty
            // list, which leaves the rubric untouched at the end of invoke.
            if (repo.canAccess && collectedElements.isNotEmpty()) {
                if (elementType == ElementType.ELEMENT && contentStatus == ContentStatus.ELEMENT) {
                    val articleDisplayType =
                        ArticleDisplayType.getArticleDisplayTypeByString(
                            TextBuilder.concat(blockServer?.args?.display, "+", blockServer?.args?.elementDisplay),
                        )
                    // Grouped types wrap every mapped article into a single display, so three
                    // elements of which one fails to map give one display holding two articles.
                    if (articleDisplayType.isGrouped) {
                        if (articleDisplayType != ArticleDisplayType.UNKNOWN) {
                            val articles =
                                collectedElements.mapNotNull {
                                    // Elements that toArticle maps to null are dropped; position
                                    // and the mapper's pendingElements are passed along for each
                                    // one.
                                    ArticleMapper.toArticle(it, position, repo.pendingElements)
                                }.toTypedArray()
                            if (articles.isNotEmpty()) {
                                // A grouped type without a case here maps to null, which
                                // listOfNotNull turns into an empty list.
                                listOfNotNull(
                                    when (articleDisplayType) {
                                        ArticleDisplayType.M -> ArticleDisplay.M(articles)
                                        ArticleDisplayType.M_SLIDER -> ArticleDisplay.MSlider(articles)
                                        ArticleDisplayType.FOLDER -> ArticleDisplay.Folder(articles)
                                        ArticleDisplayType.SPEAKING -> ArticleDisplay.Speaking(articles)
                                        ArticleDisplayType.HORODATE -> ArticleDisplay.ArticleHorodate(articles)
                                        else -> null
                                    }
                                )
                            } else emptyList()
                        } else emptyList()
                    } else {
                        // Non-grouped types give one display per article, so the same three
                        // elements would give two separate displays, such as two Hero items.
                        if (articleDisplayType != ArticleDisplayType.UNKNOWN) {
                            collectedElements.mapNotNull {
                                ArticleMapper.toArticle(it, position, repo.pendingElements)
                            }.map {
                                when (articleDisplayType) {
                                    ArticleDisplayType.HERO -> ArticleDisplay.Hero(it)
                                    ArticleDisplayType.XXL -> ArticleDisplay.Xxl(it)
                                    ArticleDisplayType.XL -> ArticleDisplay.Xl(it)
                                    ArticleDisplayType.S -> ArticleDisplay.S(it)
                                    ArticleDisplayType.XS -> ArticleDisplay.Xs(it)
                                    else -> null
                                }
                            }.filterNotNull()
                        } else emptyList()
                    }
                } else if (elementType == ElementType.MENU_ITEM && contentStatus == ContentStatus.REMOTE_MENU) {
                    when (
                        RemoteMenuDisplayType.getRemoteMenuDisplayTypeByString(
                            TextBuilder.concat(blockServer?.type, "+", blockServer?.args?.display),
                        )
                    ) {
                        RemoteMenuDisplayType.MAIN_MENU -> {
                            // toMenuItem skips elements lacking a label or target; if all are
                            // skipped, no menu display is produced.
                            val items = collectedElements.mapNotNull { toMenuItem(it) }
                            if (items.isNotEmpty()) listOf(RemoteMenuDisplay.MainMenu(items))
                            else emptyList()
                        }
                        RemoteMenuDisplayType.QUICK_ACTIONS -> {
                            val items = collectedElements.mapNotNull { toMenuItem(it) }
                            if (items.isNotEmpty()) listOf(RemoteMenuDisplay.QuickActions(items))
                            else emptyList()
                        }
                        RemoteMenuDisplayType.UNKNOWN -> emptyList()
                    }
                } else emptyList()
            } else emptyList()
        }

        // With isRefresh, a non-empty result replaces knownZone and leaves zones alone; an empty
        // result changes nothing in either mode.
        if (isRefresh && elements.isNotEmpty()) {
            currentRubric.knownZone = repo.buildZone(zoneServer, elements)
        } else if (elements.isNotEmpty()) {
            // Zones are matched on id against zoneServer's id; with a null zoneServer, a zone
            // whose id is null would match.
            val knownZone = currentRubric.zones.firstOrNull { it.id == zoneServer?.id }
            // Elements go into the first matching zone's own list; a new zone is built and added
            // only when no zone matches or that zone's elements list is null.
            knownZone?.elements?.let {
                it.addAll(elements)
            } ?: currentRubric.zones.add(repo.buildZone(zoneServer, elements))
        }
    }

    /**
     * Returning null here is what lets the menu branches skip an element; colors and option style
     * are the same for every item.
     */
    private fun toMenuItem(elementServer: ElementServer): MenuItem? {
        val label = elementServer.label ?: return null
        val target = elementServer.target ?: return null
        // White text on a black background.
        return MenuItem(
            label,
            target,
            MenuItem.Type.getMenuItemTypeByString(elementServer.type),
            ColorFormat.toHex(-1),
            ColorFormat.toHex(-16777216),
            MenuItem.OptionStyle.UNKNOWN,
            lastUpdate = elementServer.updateDate,
        )
    }
}

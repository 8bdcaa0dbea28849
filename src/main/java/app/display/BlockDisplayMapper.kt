/*
 * Turns server layout data into the display elements and zones of a rubric screen.
 * loadHierarchyRubric maps the hierarchy and creates an empty Rubric. buildRubric then prepares
 * per-query element lists and passes each layout block, through processArticle, to an
 * ElementsRefreshAction that is given this mapper. buildBlockDisplays picks a display family from
 * the content status, buildElements takes server elements off the front of shared mutable lists,
 * and buildZone wraps finished elements with the zone's arguments. The mutable canAccess flag is
 * shared across all of these calls: it is reset per rubric and, once cleared, stops every later
 * block from producing anything.
 */
package app.display

import android.graphics.Color
import com.quarilor.android.data.entities.models.BlockServer
import com.quarilor.android.data.entities.models.ElementServer
import com.quarilor.android.data.entities.models.HierarchyServer
import com.quarilor.android.data.entities.models.LayoutServer
import com.quarilor.android.data.entities.models.QueryServer
import com.quarilor.android.data.entities.models.ZoneServer
import com.quarilor.android.domain.models.Article
import com.quarilor.android.domain.models.Configuration
import com.quarilor.android.domain.models.Hierarchy
import com.quarilor.android.domain.models.Media
import com.quarilor.android.domain.models.MenuItem
import com.quarilor.android.domain.models.Rubric
import com.quarilor.android.domain.models.display.ArticleDetailDisplay
import com.quarilor.android.domain.models.display.ArticleDisplayType
import com.quarilor.android.domain.models.display.Element
import com.quarilor.android.domain.models.display.ElementType
import com.quarilor.android.domain.models.display.HtmlDisplay
import com.quarilor.android.domain.models.display.ImageDisplay
import com.quarilor.android.domain.models.display.MenuDisplay
import com.quarilor.android.domain.models.display.MenuDisplayType
import com.quarilor.android.domain.models.display.ReaderDisplay
import com.quarilor.android.domain.models.display.SearchDisplay
import com.quarilor.android.domain.models.display.SmartAdDisplay
import com.quarilor.android.domain.models.display.SmartAdDisplayType
import com.quarilor.android.domain.models.display.SuggestionDisplay
import com.quarilor.android.domain.models.display.TaboolaAdDisplay
import com.quarilor.android.domain.models.display.Zone
import com.quarilor.android.domain.models.display.ZoneArguments
import app.ads.TargetingStrings
import bb.ArticleUrlConfig
import app.tracking.AccessConditionChecker
import app.tracking.AppPreferences
import app.tracking.BlockConditionManager
import app.ui.ColorFormat
import app.util2.AppHelpers
import data.parcel.ContentStatus

/**
 * Holds no per-call state besides canAccess and pendingElements. Access checks, ad targeting,
 * Taboola URLs and font sizes all come from the injected collaborators, and blockConditionManager
 * is also exposed to the base class through blockFilter.
 */
class BlockDisplayMapper(
    private val yourPlaceLoader: YourPlaceLoader,
    private val adsTargetingHelper: AdsTargetingHelper,
    private val articleDisplayMapper: ArticleDisplayMapper,
    private val articleDependencies: ArticleDependencies,
    private val blockConditionManager: BlockConditionManager,
    private val userPermissionManager: AccessConditionChecker,
    private val taboolaAdDisplayMapper: TaboolaAdDisplayMapper,
    private val preferencesManager: AppPreferences,
) : AppHelpers() {

    /**
     * Read at the top of buildBlockDisplays and written only by ELEMENT_CONTENT blocks and by
     * loadHierarchyRubric. When a subscriber-only article's content is denied, this becomes false
     * and every later block in the same rubric returns an empty list until the next
     * loadHierarchyRubric call sets it back to true.
     */
    internal var canAccess = true

    internal val pendingElements = ArrayList<String>()

    /**
     * Transform a Block in ContentDisplay
     * A block can produce multiple contents
     *
     * @param hierarchy the hierarchy containing the blocks ad unit targeting information
     * @param blockServer the block
     * @param status the content status of the block
     * @param fullArticle the full article, if any
     * @param configuration the app configuration
     * @return the displays built from the block, empty when nothing can be built
     */
    suspend fun buildBlockDisplays(
        hierarchy: Hierarchy,
        blockServer: BlockServer?,
        status: ContentStatus,
        fullArticle: Article?,
        configuration: Configuration?,
    ): List<Element> {
        // Reusable logic. Tries to build only if we have access on the hierarchy.
        if (blockServer == null || !canAccess) return emptyList()
        // Each branch yields a nullable list. A null from any branch is turned into an empty list
        // by the elvis operator at the end of the when, so callers never receive null.
        return when (status) {
            ContentStatus.MENU -> {
                // The lookup key is the status value and the block's display argument joined by
                // "+". A missing display argument becomes the literal text "null" in the template,
                // which lands on whatever the lookup returns for an unmatched key.
                val descriptor =
                    MenuDisplayType.getMenuDisplayTypeByString("${status.value}+${blockServer.args?.display}")
                when (descriptor) {
                    // Cards need exactly three items. With five mapped items, only the first three
                    // go into the Triple. With two items or a null list, the branch gives null,
                    // and the caller gets an empty list.
                    MenuDisplayType.CARDS -> {
                        @Suppress("UNCHECKED_CAST")
                        val menuItems = MenuItemMapper.toMenuItems(blockServer, hierarchy.updatedAt) as List<MenuItem>?
                        if (menuItems != null && menuItems.size >= 3) {
                            // subList is a view of the first three entries. Destructuring it in
                            // the lambda fills the Triple in server order.
                            menuItems.subList(
                                0, 3
                            ).takeIf { it.size == 3 }?.let { (menuItem1, menuItem2, menuItem3) ->
                                listOf(
                                    MenuDisplay.Cards(
                                        Triple(
                                            menuItem1,
                                            menuItem2,
                                            menuItem3
                                        )
                                    )
                                )
                            }
                        } else null
                    }

                    // Unlike the other menu layouts, the two-column display also carries the
                    // hierarchy's updatedAt alongside the full item list.
                    MenuDisplayType.TWO_COLUMNS -> {
                        val updatedAt = hierarchy.updatedAt
                        @Suppress("UNCHECKED_CAST")
                        val menuItems = MenuItemMapper.toMenuItems(blockServer, updatedAt) as List<MenuItem>?
                        menuItems?.let { listOf(MenuDisplay.TwoColumns(it, updatedAt)) }
                    }

                    // Services keeps every mapped item with no count limit. A null item list
                    // yields no display.
                    MenuDisplayType.SERVICES -> {
                        @Suppress("UNCHECKED_CAST")
                        (MenuItemMapper.toMenuItems(blockServer, hierarchy.updatedAt) as List<MenuItem>?)
                            ?.let { listOf(MenuDisplay.Services(it)) }
                    }

                    // An unrecognised status/display combination builds nothing, and the block is
                    // silently skipped.
                    MenuDisplayType.UNKNOWN -> null
                }
            }

            // All three article sections share one branch. The section actually built is chosen
            // later by the block's own resolved type, not by the status passed in.
            ContentStatus.ELEMENT_HEADER,
            ContentStatus.ELEMENT_FOOTER,
            ContentStatus.ELEMENT_CONTENT -> {
                // Never come here when hasAccess is false
                if (status == ContentStatus.ELEMENT_CONTENT) {
                    //Must check article content Access only if element is of status content
                    canAccess = if (fullArticle?.isSubMode == true) {
                        // The result is stored in the shared canAccess flag, so a denial here also
                        // suppresses every following block of the rubric, not only this one.
                        userPermissionManager.hasAccess(fullArticle.accessConditions)
                    } else {
                        // Non-subscriber articles and the case with no article both count as
                        // accessible, so the flag is set back to true.
                        true
                    }
                }

                // Without a full article no section can be built. The let gives null, which ends
                // as an empty list.
                fullArticle?.let { article ->
                    val accessGranted = if (article.isSubMode) {
                        // This per-article access result only gates the footer and is passed into
                        // the header and content displays. It is computed separately from the
                        // canAccess flag above.
                        articleDependencies.accessChecker.hasAccess(article.accessConditions)
                    } else {
                        true
                    }
                    val blockFilter = articleDependencies.blockConditionManager
                    // The article context is set on the condition manager before isAllowed is
                    // called. Null entries in the configured teads conditions are dropped, and a
                    // missing ads configuration checks against an empty condition list.
                    blockFilter.setArticleContext(1, article.isSubMode, article.type)
                    val adsConditionMet = blockFilter.isAllowed(
                        configuration?.ads?.teads?.condition?.filterNotNull() ?: emptyList()
                    )
                    val preferences = articleDependencies.preferencesManager
                    // Dispatches on resolveType() of the block. A status of ELEMENT_HEADER paired
                    // with a block that resolves to ELEMENT_CONTENT therefore builds a Content
                    // display. Any other resolved type produces nothing.
                    when (blockServer.resolveType()) {
                        ContentStatus.ELEMENT_HEADER -> ArticleDetailDisplay.Header(
                            article.profile,
                            article.mainHierarchy,
                            article.title,
                            article.lead,
                            article.articleDateDisplay,
                            article.authors,
                            article.metadata,
                            article.isSubMode,
                            accessGranted,
                            article.byline,
                            preferences.getFontSize(),
                            article.lastUpdateDate
                        )

                        // The article URL is built from the base URL of the shared article URL
                        // config, and the teads pid comes from configuration, so it is null when
                        // no ads config is present.
                        ContentStatus.ELEMENT_CONTENT -> ArticleDetailDisplay.Content(
                            article.profile,
                            article.type,
                            article.isSubMode,
                            article.htmlContent,
                            configuration?.ads?.teads?.pid,
                            article.fullArticleUrl((articleDependencies.articleUrlConfig as ArticleUrlConfig).baseUrl),
                            accessGranted,
                            articleDependencies.userManager.isLoggedIn(),
                            adsConditionMet,
                            preferences.getFontSize()
                        )

                        ContentStatus.ELEMENT_FOOTER -> {
                            // The footer list puts the main hierarchy first, then the article's
                            // other hierarchies, skipping any whose path matches the main one, and
                            // then drops hidden entries, including a hidden main hierarchy. For
                            // example, main "/a" with hierarchies [/a, /b hidden, /c] yields [main
                            // /a, /c].
                            val mainHierarchy = article.mainHierarchy
                            // Main hierarchy first, then the other visible hierarchies
                            val hierarchies = (listOfNotNull(mainHierarchy) +
                                article.hierarchies.filter { item -> item.path != mainHierarchy?.path })
                                .filter { item -> !item.isHidden }
                            // A footer is shown only when the per-article access check passes.
                            // Denied readers get no footer element.
                            if (accessGranted) {
                                ArticleDetailDisplay.Footer(article.profile, hierarchies)
                            } else {
                                null
                            }
                        }

                        else -> null
                    }
                }?.let { listOf(it) }
            }

            // Always yields exactly one SearchDisplay, even when the block has no args. In that
            // case its suggestion list is empty.
            ContentStatus.SUGGESTIONS -> {
                listOf(
                    SearchDisplay(
                        suggestions = blockServer.args?.suggestions?.mapNotNull {
                            // A suggestion is kept only if both label and query are present and
                            // isValid accepts it. A missing field skips just that suggestion, not
                            // the whole list.
                            SuggestionDisplay(
                                label = it.label ?: return@mapNotNull null,
                                query = it.query ?: return@mapNotNull null,
                            ).takeIf(SuggestionDisplay::isValid)
                        } ?: emptyList()
                    )
                )
            }

            ContentStatus.IMAGE -> {
                // The article's last update date is preferred over the hierarchy's, so the image
                // and its menu item carry the same timestamp.
                val updatedAt = fullArticle?.lastUpdateDate ?: hierarchy.updatedAt
                listOfNotNull(
                    if (blockServer.resolveType() == ContentStatus.IMAGE && blockServer.args != null) {
                        // The block must itself resolve to IMAGE and have args. Otherwise the
                        // listOfNotNull below yields an empty list.
                        val image = blockServer.args.image
                        val target = blockServer.args.target
                        // This is a non-local return from buildBlockDisplays itself: a missing
                        // image id or target ends the whole call with an empty list.
                        if (image == null || target == null) return emptyList()

                        // The image type is matched against each Media.ImageType jsonKey using the
                        // block's context argument. No match leaves imageType null. The tap target
                        // is wrapped in a MenuItem labelled "image" with white background and
                        // black text.
                        ImageDisplay(
                            idImage = image,
                            imageType = blockServer.args.context.let { imageType ->
                                Media.ImageType.entries.find { it.jsonKey == imageType }
                            },
                            menuItem = MenuItem(
                                label = "image",
                                target = target,
                                type = MenuItem.Type.getMenuItemTypeByString(blockServer.args.targetType),
                                backgroundColor = ColorFormat.toHex(Color.WHITE),
                                textColor = ColorFormat.toHex(Color.BLACK),
                                optionStyle = MenuItem.OptionStyle.UNKNOWN,
                                lastUpdate = updatedAt
                            ),
                            lastUpdate = updatedAt
                        )
                    } else {
                        null
                    }
                )
            }

            ContentStatus.SMART_AD -> {
                // The ad belongs to the article when one is supplied and to the rubric otherwise.
                // This choice selects both the targeting source and the ads section below.
                val owner = when (fullArticle) {
                    null -> DisplayOwnerType.RUBRIC
                    else -> DisplayOwnerType.ARTICLE
                }

                // Unlike the menu key, this key uses the block's own type, not the status value,
                // joined to the display argument with "+".
                val descriptor = SmartAdDisplayType.getSmartAdDisplayTypeByString(
                    "${blockServer.type}+${blockServer.args?.display}"
                )

                val adsConfiguration = configuration?.ads
                val adsTargetingUseCase = adsTargetingHelper.adsTargetingUseCase
                // The run block returns null as soon as the site id, format id or page id is
                // missing, which makes the branch produce an empty list.
                val params = run {
                    val siteId = adsConfiguration?.smart?.siteId ?: return@run null
                    val formatId = blockServer.args?.formatId ?: return@run null
                    val targeting = adsConfiguration.targeting

                    // The position fragment is formatted as "pos=<value>;" and stays null when the
                    // block has no pos argument.
                    val position = blockServer.args?.pos?.let { "pos=$it;" }
                    // The targeting string is assembled in a fixed order: the global targeting,
                    // then the owner's targeting (the hierarchy's for a rubric, the article's for
                    // an article), then the position fragment, then the targeting use case's
                    // logPrefix.
                    val qualificationParams = TargetingStrings.concat(
                        TargetingStrings.concat(
                            TargetingStrings.concat(
                                targeting?.toTargetingString(),
                                when (owner) {
                                    DisplayOwnerType.RUBRIC -> hierarchy.adsTargeting?.hierarchy
                                    DisplayOwnerType.ARTICLE -> fullArticle?.adsTargeting
                                    else -> null
                                }?.toTargetingString()
                            ),
                            position
                        ),
                        adsTargetingUseCase.logPrefix
                    )

                    // A rubric uses the hierarchy's own ads section and an article uses the
                    // element section. Both fall back to the common section when their specific
                    // one is null.
                    val ads = when (owner) {
                        DisplayOwnerType.RUBRIC -> hierarchy.ads?.hierarchy
                            ?: hierarchy.ads?.common

                        DisplayOwnerType.ARTICLE -> hierarchy.ads?.element
                            ?: hierarchy.ads?.common

                        else -> hierarchy.ads?.common
                    }
                    // Page ids are keyed by the site id as text, so siteId 123 looks up the entry
                    // "123".
                    val domainSmartId = ads?.smart?.pageId?.get(siteId.toString())

                    val pageId = domainSmartId ?: return@run null
                    SmartAdParams(
                        siteId = siteId,
                        formatId = formatId,
                        pageId = pageId,
                        qualificationParams = qualificationParams.orEmpty()
                    )
                }
                // Nothing is built without complete parameters or for an unknown display type,
                // even if every id is present.
                if (params == null || descriptor == SmartAdDisplayType.UNKNOWN) {
                    emptyList()
                } else {
                    listOfNotNull(
                        when (descriptor) {
                            // Banner and native displays receive the same four parameters and
                            // differ only in the display type created.
                            SmartAdDisplayType.BANNER -> {
                                SmartAdDisplay.Banner(
                                    params.siteId,
                                    params.pageId,
                                    params.formatId,
                                    params.qualificationParams
                                )
                            }

                            SmartAdDisplayType.NATIVE -> {
                                SmartAdDisplay.Native(
                                    params.siteId,
                                    params.pageId,
                                    params.formatId,
                                    params.qualificationParams
                                )
                            }

                            else -> null
                        }
                    )
                }
            }

            ContentStatus.YOUR_PLACE -> {
                // The loader alone decides what this block becomes. A null result is wrapped as no
                // element.
                yourPlaceLoader.loadYourPlace(blockServer, status)?.let { listOf(it) }
            }

            ContentStatus.HTML -> {
                // Both the HTML content and its height are required. Missing either, or missing
                // args altogether, yields an empty list. The font size comes from the mapper's own
                // preferences manager.
                blockServer.args?.let { args ->
                    val html = args.content
                    val height = args.height
                    if (html != null && height != null) {
                        listOf(HtmlDisplay(html, height, preferencesManager.getFontSize()))
                    } else {
                        null
                    }
                }
            }

            ContentStatus.READER -> {
                listOfNotNull(
                    if (blockServer.resolveType() == ContentStatus.READER && blockServer.args != null) {
                        // Like the image branch, the block must resolve to READER. A missing front
                        // image URL or edition code returns an empty list from the whole call.
                        val frontImage = blockServer.args.frontImageUrl
                        val editionCode = blockServer.args.editionCode
                        if (frontImage == null || editionCode == null) return emptyList()
                        ReaderDisplay(
                            imageTemplateUrl = frontImage,
                            editionCode = editionCode,
                        )
                    } else {
                        null
                    }
                )

            }

            ContentStatus.TABOOLA -> {
                // Taboola is allowed when there is no article or the article is not
                // subscriber-only. Otherwise the Taboola mapper's access checker decides.
                val accessGranted = fullArticle?.let {
                    if (it.isSubMode) {
                        taboolaAdDisplayMapper.accessChecker.hasAccess(it.accessConditions)
                    } else {
                        true
                    }
                } ?: true
                listOfNotNull(
                    try {
                        if (accessGranted) {
                            // Every required field throws IllegalStateException when null, and the
                            // catch below turns that into no element. Because pageUrl needs a full
                            // article, a Taboola block on a rubric with no article always builds
                            // nothing.
                            TaboolaAdDisplay(
                                mode = blockServer.args?.taboolaMode
                                    ?: throw IllegalStateException("Required value was null."),
                                placement = blockServer.args.taboolaPlacement
                                    ?: throw IllegalStateException("Required value was null."),
                                placementType = blockServer.args.taboolaPlacementType
                                    ?: throw IllegalStateException("Required value was null."),
                                pageUrl = fullArticle?.fullArticleUrl(taboolaAdDisplayMapper.articleUrlConfig.baseUrl)
                                    ?: throw IllegalStateException("Required value was null."),
                                host = taboolaAdDisplayMapper.articleUrlConfig.baseUrl
                            )
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        // Any exception thrown while building, not only the missing-value ones,
                        // results in the block being skipped.
                        null
                    }
                )
            }



            else -> {
                // Statuses with no branch above contribute no elements.
                emptyList()
            }
        } ?: emptyList()
    }


    /**
     * Build the Zone containing the given elements
     *
     * @return Zone
     */
    internal fun buildZone(zoneServer: ZoneServer?, elements: List<Element>): Zone {
        // A null zoneServer still yields a Zone, with a null id and all-null arguments.
        return Zone(
            id = zoneServer?.id,
            arguments = ZoneArguments(
                title = zoneServer?.args?.title,
                bgColor = zoneServer?.args?.bgColor,
                titleFgColor = zoneServer?.args?.titleFgColor,
                textFgColor = zoneServer?.args?.textFgColor,
                target = zoneServer?.args?.target,
                targetType = zoneServer?.args?.targetType,
            ),
            elements = ArrayList<Element>().apply { this.addAll(elements) }
        )
    }


    /**
     * Take the ElementServer of a zone key, up to the block max
     *
     * @param elementsMap Map<String, MutableList<ElementServer>?>
     * @param elementType ElementType
     * @param zoneKey String
     * @param blockServer BlockServer
     * @param contentStatus ContentStatus
     * @return List<ElementServer>
     */
    internal suspend fun buildElements(
        elementsMap: Map<String, MutableList<ElementServer>?>,
        elementType: ElementType,
        zoneKey: String,
        blockServer: BlockServer?,
        contentStatus: ContentStatus,
    ): List<ElementServer> {

        // The zone counts as empty only when its key exists with an empty list. A missing key
        // passes this check, but loopSize is then 0 and nothing is taken.
        val isEmpty = elementsMap[zoneKey]?.isEmpty() == true
        // With no max argument the limit is effectively unbounded. A max of 0 or below returns
        // immediately with no elements.
        val max = blockServer?.args?.max ?: Integer.MAX_VALUE
        if (max < 1 || isEmpty || elementType == ElementType.UNKNOWN || contentStatus==ContentStatus.UNKNOWN) return emptyList()
        val elementServer = mutableListOf<ElementServer>()
        var loopSize = (elementsMap[zoneKey]?.size ?: 0)
        // Caps the number taken at max. For example, seven available elements with max 4 gives
        // loopSize 4.
        if (blockServer?.args?.max != null) {
            val max = blockServer.args.max
            if (max <= loopSize) loopSize = max
        }
        // The display type comes from the block's display and elementDisplay arguments joined by
        // "+". Only the M result changes the count below.
        val blockServerDescriptor = ArticleDisplayType.getArticleDisplayTypeByString(
            "${blockServer?.args?.display}+${blockServer?.args?.elementDisplay}"
        )
        // count is the last index to take, so it is one less than the number of elements.
        var count = loopSize - 1
        // For the M display an odd number of elements is rounded down to even. Five elements give
        // count = 5 − 1 − 1 = 3, so four are taken. A single element gives count −1, so none are
        // taken.
        if ((count + 1) % 2 == 1 && blockServerDescriptor == ArticleDisplayType.M) {
            count = (count + 1) - ((count + 1) % 2) - 1
        }
        if (count >= 0) {
            // Elements are removed from the front of the shared list. The next block reading the
            // same zone key therefore continues after the elements taken here, and two blocks
            // never receive the same element.
            for (index in 0..count) {
                if ((elementsMap[zoneKey]?.size ?: 0) > 0) {
                    elementsMap[zoneKey]?.removeFirstOrNull()?.let { element -> elementServer.add(element) }
                }
            }
        }
        // The returned list holds only removed elements, in server order, and may be shorter than
        // requested if the list ran out.
        return elementServer
    }


    /**
     * Build the Rubric of a hierarchy and load its block components
     *
     * @param hierarchyServer HierarchyServer
     * @param layoutServer LayoutServer
     * @param map Map<String, QueryServer>
     * @param fullArticle Article
     * @param configuration Configuration
     * @return Rubric, or null when the hierarchy can't be mapped
     */
    suspend fun loadHierarchyRubric(
        hierarchyServer: HierarchyServer,
        layoutServer: LayoutServer,
        map: Map<String, QueryServer>,
        fullArticle: Article?,
        configuration: Configuration?
    ): Rubric? {
        // Resets the shared access flag so that a denial recorded while building a previous rubric
        // does not blank this one.
        canAccess = true

        // The query is looked up by the layout's id, and its pager, if any, is kept on the rubric
        // for buildRubric to read.
        val queryServer = map[layoutServer.id]
        val pagerServer = queryServer?.pager

        // Stops with no rubric when the hierarchy cannot be mapped, before any block is processed.
        val hierarchy = HierarchyMapper.toHierarchy(hierarchyServer) ?: return null

        val rubric = Rubric(
            hierarchy = hierarchy,
            zones = ArrayList(),
            hierarchyServer = hierarchyServer,
            layoutServer = layoutServer,
            navBackgroundColor = hierarchy.color,
            navTextColor = hierarchy.headerTextColor,
        )

        // Must be assigned before buildRubric runs, since buildRubric reads the page value from
        // rubric.pagerServer.
        rubric.pagerServer = pagerServer
        return buildRubric(rubric, map, fullArticle, configuration)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun buildRubric(
        rubric: Rubric,
        map: Map<String, QueryServer>,
        fullArticle: Article?,
        configuration: Configuration?
    ): Rubric {

        // Maps each query id to its element type, letting block processing choose how a query's
        // elements are displayed.
        val viewTypesMap = map.mapValues { it.value.elementType }

        // Copies each query's element list into a new mutable list. The front removals in
        // buildElements then consume these copies, while the QueryServer lists stay unchanged, and
        // every rubric build starts from the full lists.
        val elementsMap = map.mapValues { it.value.elements?.toMutableList() }

        val layoutServer = rubric.layoutServer
        val pagerServer = rubric.pagerServer
        // The pager's page value, possibly null, is handed to processArticle along with the layout
        // and article.
        val p = pagerServer?.pg

        // Every block of the layout, featured zones first, is turned into elements or displays
        // and added to the zone it belongs to; a featured block becomes the rubric's known zone.
        val refreshAction = ElementsRefreshAction(viewTypesMap, this, elementsMap, rubric, fullArticle, configuration)
        // The refresh action is given this mapper plus the shared element lists. All blocks
        // processed for this rubric therefore draw from the same copies and see the same canAccess
        // flag.
        processArticle(layoutServer, fullArticle, p) { contentId, args, blockServer, zoneServer, zoneRank, isFeatured ->
            refreshAction.invoke(contentId, args, blockServer, zoneServer, zoneRank, isFeatured)
        }
        return rubric
    }

    /**
     * Gives the base class the same condition manager that was injected here.
     */
    override val blockFilter: BlockConditionManager get() = blockConditionManager

}

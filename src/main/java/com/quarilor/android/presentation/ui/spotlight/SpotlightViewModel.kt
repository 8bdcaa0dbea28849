/*
 * Loads the spotlight screen's rubric in the background and publishes it through state flows and
 * live data. load records the request, then runs loadSpotlight on the IO dispatcher under a mutex,
 * so loads run one at a time. loadSpotlight checks the hierarchy, fetches the configuration once,
 * reads the article, asks the loader for a rubric and turns its zones into slots and header state.
 * On the first rubric it tries the interstitial and sends analytics. Writes to live data switch to
 * the main dispatcher.
 */
package com.quarilor.android.presentation.ui.spotlight

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarilor.android.data.entities.database.FavoriteEntity
import com.quarilor.android.domain.models.Article
import com.quarilor.android.domain.models.Configuration
import com.quarilor.android.domain.models.Rubric
import com.quarilor.android.domain.models.SmartConfigBundle
import com.quarilor.android.domain.models.display.ArticleDisplay
import ads3.InReadPlacement
import app.article.ViewItem
import app.article.ZoneMapper
import app.data.sync.ArticleLoader
import app.data.sync.FavoriteSyncer
import app.data.sync.RubricPageLoader
import app.net.dispatch.ConfigRepository
import data.database.ArticleDao
import data.database.FavoriteDao
import app.measurement2.RemoteDataSource
import data.parcel.LoadAction
import app.tracking.AnalyticsTracker
import app.spotlight.collectArticleAnalytics
import app.tracking.InterstitialAdManager
import app.tracking.PushOptInManager
import app.tracking.UserManager
import navigation.NavStyleState
import app.spotlight.Denied
import app.spotlight.FetchRubricBundle
import result.Loading
import result.PresentInDb
import result.Success
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class SpotlightViewModel(
    val remoteDataSource: RemoteDataSource,
    val configRepository: ConfigRepository,
    val spotlightUseCase: ArticleLoader,
    val articleUseCase: RubricPageLoader,
    val adManager: ZoneMapper,
    val handleFavoriteUseCase: FavoriteSyncer,
    val articleDao: ArticleDao,
    val favoriteDao: FavoriteDao,
    val batchManager: PushOptInManager,
    val pianoAnalyticsManager: AnalyticsTracker,
    val userManager: UserManager,
    val interstitialManager: InterstitialAdManager,
    val configBundleFactory: InReadPlacement,
) : ViewModel() {
    /**
     * Set only after a rubric loads successfully; staying null until then is what marks the first
     * load in loadSpotlight.
     */
    var rubric: Rubric? = null
    /**
     * Null whenever the requested id is -1, which means no article.
     */
    var article: Article? = null
    /**
     * Fetched on the first load that finds it null and kept for later loads, so the web view check
     * below runs only on the fetching call.
     */
    var configuration: Configuration? = null
    /**
     * When null, canAddFavorite reads all favorites from the DAO instead.
     */
    var favorites: List<FavoriteEntity>? = null
    /**
     * Holds the slots that were current before the latest successful load replaced them.
     */
    var zoneCache: List<Any> = emptyList()
    /**
     * Always replaced by a new list, by loadSpotlight and reloadAdSlots, rather than edited in
     * place.
     */
    var slots: MutableList<ViewItem> = arrayListOf()
    /**
     * Set synchronously before the coroutine starts, so it reflects the latest call even while an
     * earlier load still holds the mutex.
     */
    var lastRequest: FetchRubricBundle? = null
    /**
     * Keeps two loads from interleaving their writes to rubric, slots and the state flows.
     */
    private val loadMutex = Mutex()

    val screenState: MutableStateFlow<Any> =
        MutableStateFlow(Loading(PresentInDb(false)))
    val screenStateFlow: StateFlow<Any> = screenState.asStateFlow()
    val spotlightState: MutableStateFlow<NavStyleState> =
        MutableStateFlow(NavStyleState("", "", emptyList(), false))
    /**
     * Unlike the other public views, this exposes the same mutable instance as spotlightState.
     */
    val spotlightStateFlow: MutableStateFlow<NavStyleState> = spotlightState
    val viewState: MutableLiveData<Boolean> = MutableLiveData()
    val viewStateLiveData: MutableLiveData<Boolean> = viewState
    val loadedAdsState: MutableStateFlow<Any> = MutableStateFlow(
        Denied.instance,
    )
    val loadedAdsFlow: StateFlow<Any> = loadedAdsState.asStateFlow()
    /**
     * With a rendezvous channel, send suspends until a collector of eventFlow takes the event, so
     * canAddFavorite waits for the UI.
     */
    val eventChannel: Channel<Any> = Channel(
        Channel.RENDEZVOUS,
    )
    /**
     * receiveAsFlow hands each event to a single collector; events are not replayed.
     */
    val eventFlow: Flow<Any> = eventChannel.receiveAsFlow()

    suspend fun loadSpotlight(
        hierarchyPath: String,
        layoutType: LoadAction,
        forceRefresh: Boolean,
        articleId: Int,
        context: Context?,
    ) {
        // Runs on the caller's dispatcher, which is IO when started from load.
        val hierarchyExists = remoteDataSource.hierarchyDao.exists(hierarchyPath)
        withContext(Dispatchers.Main) {
            viewState.value = hierarchyExists
        }
        // If the fetch returns null, configuration stays null and the next call tries again.
        if (configuration == null) {
            configuration = configRepository.getConfiguration()
            val loaded = configuration
            // An article can only be shown when the configuration provides a web view server
            if (loaded == null || (loaded.webView?.baseUrl == null && articleId != -1)) {
                withContext(Dispatchers.Main) {
                    viewState.value = false
                }
                return
            }
        }
        // A null article is still passed to the loader, which then builds the rubric page on its
        // own.
        article = if (articleId == -1) null else articleDao.findArticleById(articleId)
        // A loaded rubric becomes the list of zone items shown (its slots); loading and error
        // states are passed on as they are. The ad slots are reloaded when a context was given.
        val state = spotlightUseCase.loadArticle(hierarchyPath, layoutType, forceRefresh, article, configuration)
        // Only a Success holding a Rubric takes the branch below; loading, error and any other
        // state go to screenState unchanged.
        val loadedRubric = (state as? Success<*>)?.value as? Rubric
        if (loadedRubric != null) {
            // Captured before rubric is overwritten, so the first-load check below still sees the
            // old value.
            val previousRubric = rubric
            zoneCache = slots
            rubric = loadedRubric
            slots = adManager.toZoneItems(loadedRubric.zones, configuration).toMutableList()
            screenState.value = Success(slots, null)
            // The header: the rubric's navigation colours and its known zone's items (as in
            // app/spotlight/RubricEventContinuation).
            spotlightState.value = NavStyleState(
                loadedRubric.navBackgroundColor, loadedRubric.navTextColor,
                loadedRubric.knownZone?.let { adManager.toZoneItems(arrayListOf(it), configuration) } ?: emptyList(),
                userManager.currentUser.value?.profile?.isSubscriber ?: false,
            )
            // The interstitial is considered only when no rubric was set before this one (as in
            // app/spotlight/RubricEventContinuation), so once per screen.
            if (previousRubric == null) {
                loadSmartConfig(context)
                // The page display, now that the rubric is known (also sent on each resume).
                collectArticleAnalytics(articleId, this)
            }
        } else {
            screenState.value = state
        }
        // The ad slots are remeasured whether or not a rubric loaded, on the main thread because
        // measuring uses the context.
        if (context != null) {
            withContext(Dispatchers.Main) { reloadAdSlots(context) }
        }
    }

    /** Reads the article again from the database, so its saved state is current. */
    suspend fun refreshArticle(articleId: Int) {
        // With -1 the previously read article is kept.
        if (articleId != -1) {
            article = articleDao.findArticleById(articleId)
        }
        // The screen shows again: its page display and title event (app/spotlight/ArticleAnalyticsCollector).
        collectArticleAnalytics(articleId, this)
    }

    /**
     * Non-subscribers may hold at most two favorites. With two saved, a non-subscriber and an
     * entity whose isFavorite is false, Denied is sent and false is returned. If isFavorite is
     * true, the call is a removal and is allowed.
     */
    suspend fun canAddFavorite(favorite: FavoriteEntity): Boolean {
        val savedFavorites = favorites ?: favoriteDao.getAll()
        val limitReached = savedFavorites.size >= 2 && !userManager.isSubscribed()
        val isNew = !favorite.isFavorite
        if (limitReached && isNew) {
            eventChannel.send(Denied.instance)
            return false
        }
        return true
    }

    /**
     * The defaults load the rubric page for a fixed hierarchy path, with no article and no forced
     * refresh.
     */
    fun load(
        hierarchyPath: String = "tb:www0f:homes:actualite",
        layoutType: LoadAction = LoadAction.RUBRIC,
        forceRefresh: Boolean = false,
        articleId: Int = -1,
        context: Context? = null,
    ) {
        lastRequest = FetchRubricBundle(hierarchyPath, layoutType, forceRefresh, articleId)
        // Each call launches its own coroutine; withLock queues it behind any load still running.
        viewModelScope.launch(Dispatchers.IO) {
            loadMutex.withLock {
                loadSpotlight(hierarchyPath, layoutType, forceRefresh, articleId, context)
            }
        }
    }

    /**
     * Flattens the articles of every zone, in zone and element order. Non-article elements are
     * dropped, and an empty list is returned when no rubric is loaded. A zone holding a Hero and
     * an M of three articles yields four articles.
     */
    fun getDisplayedArticles(): List<Article> {
        val zones = rubric?.zones ?: return emptyList()
        return zones.map { zone ->
            zone.elements
                .mapNotNull { element ->
                    when (element) {
                        is ArticleDisplay -> {
                            when (element) {
                                is ArticleDisplay.Hero -> listOf(element.article)
                                is ArticleDisplay.Xxl -> listOf(element.article)
                                is ArticleDisplay.Xl -> listOf(element.article)
                                is ArticleDisplay.S -> listOf(element.article)
                                is ArticleDisplay.Xs -> listOf(element.article)
                                is ArticleDisplay.M -> element.articles.toList()
                                is ArticleDisplay.MSlider -> element.articles
                                    .toList()

                                is ArticleDisplay.Folder -> element.articles
                                    .toList()

                                is ArticleDisplay.Speaking -> element.articles
                                    .toList()

                                is ArticleDisplay.ArticleHorodate -> element.articles
                                    .toList()
                            }
                        }

                        else -> null
                    }
                }
                .flatten()
        }.flatten()
    }

    /**
     * Each slot is copied and the copy is measured, so the list published in screenState is not
     * measured again here.
     */
    fun reloadAdSlots(context: Context) {
        slots = slots.map { slot ->
            val renewed = slot.copy()
            renewed.measure(context, configuration)
            renewed
        }.toMutableList()
        // The refresh runs only while a successful load is shown. viewModelScope runs it on the
        // main dispatcher.
        if (screenState.value is Success<*>) {
            viewModelScope.launch {
                refreshViewState()
            }
        }
    }

    suspend fun loadSmartConfig(context: Context?) {
        try {
            val path = rubric?.hierarchy?.path
            val articleId = article?.id?.toString()
            // Ad unit path: hierarchy path followed by the article id, or the id alone when the path is blank
            val adUnitPath = if (path != null) {
                path.takeIf { !it.isBlank() }?.plus(articleId ?: "")
                    ?: articleId?.takeIf { !it.isBlank() }
            } else {
                null
            }
            // Any failing check or conversion from here on throws, and the generic catch below
            // skips the interstitial.
            checkNotNull(adUnitPath)
            checkNotNull(context)
            val smart = checkNotNull(configuration?.ads?.smart)
            val siteId = checkNotNull(smart.siteId).toLong()
            val interstitial = smart.interstitial
            val pageId = checkNotNull(interstitial?.pageId).toLong()
            val formatId = checkNotNull(interstitial?.formatId).toLong()
            val targeting = InReadPlacement.`buildTargeting$default`(configBundleFactory, configuration, rubric?.hierarchy, article, true, 0)
            val bundle = SmartConfigBundle(siteId, pageId, formatId, targeting)
            withContext(Dispatchers.Main) {
                // InterstitialAdManager has no entry point taking the bundle and the ad unit path
                // (their use is app/spotlight/LoadSmartConfigCoroutine); its frequency-checked show
                // is used.
                interstitialManager.showAdIfAllowed(false)
            }
        } catch (e: CancellationException) {
            // Rethrowing keeps cancellation of viewModelScope working; the generic catch would
            // otherwise swallow it.
            throw e
        } catch (e: Exception) {
            // The interstitial is skipped when its configuration is incomplete
        }
    }

    /**
     * Setting LiveData to its current value still dispatches it, so active observers run again
     * with the same flag.
     */
    suspend fun refreshViewState() {
        withContext(Dispatchers.Main) {
            viewState.value = viewState.value
        }
    }
}

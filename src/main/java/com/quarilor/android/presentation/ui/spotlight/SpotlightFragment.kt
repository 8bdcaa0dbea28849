/*
 * Shows a vertical feed of zones. The layout is loaded through SpotlightViewModel and its items go
 * into an ItemAdapter in a RecyclerView, while SpotlightController holds an error overlay over the
 * list. onViewCreated wires the toolbar, app bar and swipe refresh, then collects three view-model
 * flows. The screen-state flow feeds updateZoneState, which decides whether the overlay shows and
 * whether refresh is allowed. The fragment also serves as the adapters' FeedItemListener, sending
 * clicks on articles, links, images, menu entries and tags to navigation or to new activities. App
 * bar offsets fade the toolbars, and LockableLayoutManager lets callers freeze list scrolling.
 */
package com.quarilor.android.presentation.ui.spotlight

import app.binding.FeedAdapter
import app.binding.FeedItemListener
import app.binding.Sizeable
import app.binding.ItemAdapter
import app.spotlight.updateZoneList
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnNextLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.quarilor.android.R
import com.quarilor.android.domain.models.Article
import com.quarilor.android.domain.models.MenuItem
import com.quarilor.android.domain.models.display.SuggestionDisplay
import com.quarilor.android.presentation.ui.article.ArticleImagesActivity
import com.quarilor.android.presentation.ui.article.ArticlePagerActivity
import com.quarilor.android.presentation.ui.article.ArticlePagerViewModel
import com.quarilor.android.presentation.ui.connection.ConnectionFragment
import com.quarilor.android.presentation.ui.main.MainActivity
import com.quarilor.android.presentation.ui.main.MainViewModel
import com.quarilor.android.presentation.ui.rubric.RubricActivity
import com.taboola.android.global_components.blicasso.Blicasso
import android.widget.ImageView
import app.helpers.SharedHelpers
import app.dialog.WebViewAction
import app.dialog.RubricFragmentAction
import app.ui.ContextColors
import app.article.ViewItem
import result.Error
import result.Loading
import util.colorOrDefault
import bb.ArticleUrlConfig
import bb.ClientCredentials
import app.databinding.SpotlightBinding
import decor.SpacingItemDecoration
import decor.StickyHeaderDecoration
import app.dialog.FavoriteAction
import util.tintWithColor
import app.article.ArticleDetailHeaderViewItem
import app.article.ImageItem
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import data.parcel.LoadAction
import overlay.SpotlightController
import app.paywall.FentenoPaywallFragment
import app.spotlight.ActionToSearchFragment
import app.article.SearchViewItem
import app.ui.listeners.MultiClickListener
import app.spotlight.BaseHiltFragment
import app.spotlight.ExpandOnIdleScrollListener
import app.spotlight.SpotlightFragmentArgs
import app.spotlight.SpotlightLongClickListener
import app.ui.state.ErrorState
import app.ui.state.FavoritesErrorState
import app.ui.state.LoadingErrorState
import app.tracking.FentenoManager
import util.ScrollToTopScroller
import util.applyLightStatus
import util.collectFlow
import result.Success

/**
 * Sizeable is met with plain fields rather than view measurements: getHeight returns menuLevel and
 * getWidth returns scrollOffset.
 */
open class SpotlightFragment : BaseHiltFragment(), AppBarLayout.OnOffsetChangedListener,
    SwipeRefreshLayout.OnRefreshListener, FeedItemListener, Sizeable {

    /**
     * Must be an ArticleUrlConfig, because onLinkClicked and onUriHandled cast it to read the
     * article domain, and any other type throws ClassCastException there.
     */
    @Inject
    lateinit var environment: ClientCredentials

    /**
     * Scoped to this fragment, so each instance has its own load state; the cached screen state is
     * what lets onViewCreated skip a reload after a view recreation.
     */
    val spotlightViewModel: SpotlightViewModel by viewModels()
    /**
     * Shared with the hosting activity and read only in onViewCreated, where its pendingRetryCount
     * becomes menuLevel under MainActivity.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    private val articlePagerViewModel: ArticlePagerViewModel by activityViewModels()

    /**
     * An articleId or backgroundColorId of -1 means none was passed, a null path falls back to a
     * fixed path, and a null title keeps the main toolbar.
     */
    private val navArgs: SpotlightFragmentArgs by navArgs()
    /**
     * Holds the error overlay. It is attached to the root in onCreateView and cleared in
     * onDestroyView, and its state and hasContent steer the overlay handling in onRefresh and
     * updateZoneState.
     */
    val transitionHolder = SpotlightController(2)

    /**
     * Lazy, so the adapter is built on the first access to value in onViewCreated and then kept by
     * the fragment across view recreations.
     */
    private val zoneAdapter = lazy { ItemAdapter(this, this, lifecycleScope) }

    /**
     * Set in onCreateView; any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SpotlightBinding
    /**
     * Set to true when onViewCreated finds cached data, which drops the app bar animation and the
     * search bar fades to 0 ms.
     */
    private var noAnimation: Boolean = false
    private var loaded = false
    /**
     * Taken from mainViewModel under MainActivity or from articlePagerViewModel under
     * ArticlePagerActivity, and stays 0 for other hosts.
     */
    private var menuLevel = 0

    override fun getHeight(): Int = menuLevel

    /**
     * The last animator started by animateAppBarOffset; it is kept so the next call can see
     * whether one is still running.
     */
    private var animator: ValueAnimator? = null
    /**
     * Called from onOffsetChanged each time an offset event finds the app bar fully collapsed.
     */
    var onAppBarCollapsed: (() -> Unit)? = null
    @JvmField
    var adapterHelper: FentenoManager? = null
    /**
     * Starts at 0 and is reported as the Sizeable width.
     */
    var scrollOffset = 0
    override fun getWidth(): Int = scrollOffset

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated view is not attached to the container here, because the fragment manager
        // adds the returned root itself.
        binding = SpotlightBinding.inflate(inflater, container, false)
        // The controller builds its overlay inside the spotlight root and runs its work in the
        // fragment's lifecycle scope.
        transitionHolder.attach(binding.spotlightRoot, lifecycleScope, layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the overlay lets go of the views of the view that is being
        // destroyed.
        transitionHolder.clear()
        super.onDestroyView()
    }

    /**
     * Runs from the swipe gesture and from the overlay's retry action set in showState. When the
     * overlay is up, it is hidden and replaced by the progress animation, and swipe refresh is
     * turned off so only one indicator shows.
     */
    override fun onRefresh() {
        // Dismiss error overlay if active
        if (transitionHolder.hasContent) {
            transitionHolder.hide()
            binding.progressIndicator.visibility = View.VISIBLE
            binding.progressIndicator.playAnimation()
            binding.swipeRefresh.isEnabled = false
            binding.swipeRefresh.isRefreshing = false
        }
        // Without a path the home page is loaded
        val path = navArgs.path ?: "tb:www0f:homes:actualite"
        // Matches navArgs.layoutType against each LoadAction's layoutType; an unknown or missing
        // value falls back to RUBRIC.
        val layoutType = LoadAction.values().firstOrNull { it.layoutType == navArgs.layoutType } ?: LoadAction.RUBRIC
        // The true flag marks this as a refresh, unlike the first load in onViewCreated, which
        // passes false and a context.
        spotlightViewModel.load(path, layoutType, true, navArgs.articleId)
        // Nested lists are rewound after the reload so the refreshed zones start at their first
        // items.
        lifecycleScope.launch { clearScrollStates() }
    }

    /**
     * Waits for the next layout pass of the zone list and then walks its attached children. A
     * child without a nested R.id.rubric_child_rv is skipped, and every nested list found is given
     * its saved manager state back and then scrolled to position 0.
     */
    private fun clearScrollStates() {
        binding.zoneRecyclerView.let { rv ->
            rv.doOnNextLayout {
                for (i in 0 until rv.childCount) {
                    val child = rv.getChildAt(i)
                    val childRv = child.findViewById<RecyclerView>(R.id.rubric_child_rv)
                        ?: continue
                    val manager = childRv.layoutManager
                    if (manager != null) {
                        val state = manager.onSaveInstanceState()
                        manager.onRestoreInstanceState(null)
                        manager.onRestoreInstanceState(state)
                    }
                    childRv.scrollToPosition(0)
                }
            }
        }
    }

    /**
     * On each resume the current article is refreshed and the overlay state is checked again
     * against what the adapter now holds.
     */
    override fun onResume() {
        super.onResume()
        val articleId = navArgs.articleId
        // Started in the view model's scope, so the refresh is not cancelled when the fragment
        // stops.
        spotlightViewModel.viewModelScope.launch {
            spotlightViewModel.refreshArticle(articleId)
        }
        // With the defaults, an empty list and no overlay state show the loading overlay, while a
        // non-empty list hides any overlay.
        lifecycleScope.launch { updateZoneState(this@SpotlightFragment) }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Ad slots are rebuilt with the new configuration's context, for example after a rotation.
        spotlightViewModel.reloadAdSlots(requireContext())
    }

    override fun onMenuItemClicked(title: String, sub: String?, type: MenuItem.Type) {
        // An entry without a target path does nothing.
        val path = sub ?: return
        lifecycleScope.launch {
            handleMenuItemClick(type, title, path)
        }
    }

    /**
     * The order here matters: the enter transition is postponed first, the views and listeners are
     * set up before the flows are collected, and the transition starts again only at the end.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        postponeEnterTransition()
        val viewState = spotlightViewModel.screenStateFlow.value
        // Counts as cached only for a Success whose value is a non-empty list; the cast throws if
        // a Success carries something other than a List.
        val hasCachedData = viewState is Success<*> && (viewState.value as List<*>).isNotEmpty()
        if (hasCachedData) noAnimation = true
        val placeHolder = AppCompatResources.getDrawable(requireContext(), R.drawable.placeholder)
        // Sets a global default placeholder in the image library, so it also applies to images
        // outside this fragment.
        Blicasso.getInstance().setDefaultPlaceHolder(placeHolder)
        (activity as? MainActivity)?.let {
            menuLevel = mainViewModel.pendingRetryCount
            applyToolbarColors()
        } ?: (activity as? ArticlePagerActivity)?.let {
            menuLevel = articlePagerViewModel.mainApp
            binding.fakeStatusBar.visibility = View.GONE
        } ?: applyToolbarColors()
        (binding.spotlightToolbar.logo as ImageView).tintWithColor(Color.WHITE)
        binding.spotlightToolbar.logo.setOnLongClickListener(SpotlightLongClickListener(this))

        binding.root.apply {
            // The fake status bar is sized to the top status-bar inset on each inset pass. The
            // insets are returned unconsumed, so the child views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
                val visibleStatusInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                binding.fakeStatusBar.updateLayoutParams {
                    height = visibleStatusInsets.top
                }
                insets
            }
            // A value of -1 keeps the root's background from the layout.
            if (navArgs.backgroundColorId != -1) {
                setBackgroundColor(ContextColors.getColor(navArgs.backgroundColorId, requireContext()))
            }
        }

        // Registers this fragment, so every app bar move reaches onOffsetChanged.
        binding.spotlightAppbar.addOnOffsetChangedListener(this)

        // With a title given, the back-button toolbar replaces the main one; without one, the main
        // toolbar stays.
        navArgs.title?.let {
            binding.spotlightToolbar.mainToolbar.visibility = View.GONE
            binding.spotlightToolbar.navigationToolbar.visibility = View.VISIBLE
            binding.spotlightToolbar.navigationTitle.text = it
            binding.spotlightToolbar.navigationBackButton.setOnClickListener {
                activity?.onBackPressed()
            }
        }
        binding.spotlightToolbar.addFavoriteButton.setOnClickListener {
            val accountFragment =
                findNavController().graph.getAction(R.id.action_to_accountFragment)
            // Navigates only when the graph holds that action; otherwise the tap does nothing.
            accountFragment?.let { findNavController().navigate(R.id.action_to_accountFragment) }
        }
        // The same guard as the add-favourite button: the tap navigates only when the graph
        // defines the account action.
        binding.spotlightToolbar.profileButton.setOnClickListener {
            val accountFragment =
                findNavController().graph.getAction(R.id.action_to_accountFragment)
            accountFragment?.let { findNavController().navigate(R.id.action_to_accountFragment) }
        }
        // Opens settings only when the current graph defines that action.
        binding.spotlightToolbar.subButton.setOnClickListener {
            val settingsFragment = findNavController().graph.getAction(R.id.action_to_settingsSmallFragment)
            settingsFragment?.let { findNavController().navigate(R.id.action_to_settingsSmallFragment) }
        }

        // The collapsing toolbar shows only when the arguments ask for the main bar.
        binding.spotlightCollaspingToolbar.visibility =
            if (navArgs.hasMainBar) View.VISIBLE else View.GONE
        // The menu and the search bar start hidden and fully transparent; the search bar is later
        // faded in by updateAlpha from the spotlight state flow.
        binding.mainMenuInclude.root.alpha = 0F
        binding.mainMenuInclude.root.visibility = View.GONE
        binding.searchBar.root.alpha = 0F
        binding.searchBar.root.visibility = View.GONE
        // Like the toolbar buttons, the search button does nothing in a graph without the search
        // action.
        binding.searchBar.searchButton.setOnClickListener {
            val searchFrag =
                findNavController().graph.getAction(R.id.action_to_mainSearchFragment)
            searchFrag?.let { findNavController().navigate(R.id.action_to_mainSearchFragment) }
        }

        val articleId = navArgs.articleId
        // An article id turns the screen into a single-article view with no app bar and no
        // pull-to-refresh; updateZoneState keeps refresh off in this case too.
        if (articleId != -1) {
            binding.spotlightAppbar.visibility = View.GONE
            binding.swipeRefresh.isEnabled = false
        }

        // The main menu list reports clicks back to this fragment, with fixed spacing between its
        // entries.
        val rubricAdapter = FeedAdapter(this)
        binding.mainMenuInclude.recyclerview.let {
            it.adapter = rubricAdapter
            val spacing = ContextColors.dimenPx(R.dimen.rubric_main_menu_spacing, context)
            val decoration = SpacingItemDecoration(spacing)
            it.addItemDecoration(decoration)
        }
        binding.swipeRefresh.let {
            it.setOnRefreshListener(this)
            it.setColorSchemeResources(R.color.redDark)
            // Starts disabled; updateZoneState turns it on once items are shown and no article id
            // was passed.
            it.isEnabled = false
        }

        val zoneLayout = binding.zoneRecyclerView
        val adapterZone = zoneAdapter.value
        zoneLayout.adapter = adapterZone
        // The sticky-header decoration reads from the same adapter instance that fills the list.
        zoneLayout.addItemDecoration(StickyHeaderDecoration(zoneAdapter.value))
        // Kept as LockableLayoutManager so setScrollEnabled can lock scrolling, and cast to
        // LinearLayoutManager in scrollToTop.
        val lm = LockableLayoutManager(requireContext())
        zoneLayout.layoutManager = lm
        zoneLayout.addOnScrollListener(ExpandOnIdleScrollListener(this))

        // false means the hierarchy is not cached yet or the configuration is missing: the error
        // overlay shows while nothing is on screen.
        spotlightViewModel.viewStateLiveData.observe(viewLifecycleOwner) { exists ->
            if (exists == false) updateZoneState(this)
        }

        // Success submits the items and then re-checks the overlay, Loading only shows the
        // indicator, Error asks for the loading overlay with an empty list, and other states
        // change nothing.
        collectFlow(spotlightViewModel.screenStateFlow) { state ->
            when (state) {
                is Success<*> -> {
                    binding.progressIndicator.visibility = View.GONE
                    @Suppress("UNCHECKED_CAST")
                    val items = state.value as List<ViewItem>
                    // The ad blocks get their ad controllers before the list is submitted.
                    updateZoneList(zoneAdapter.value, this, items)
                    // Passing the items means the overlay check uses the new list rather than what
                    // the adapter held before.
                    updateZoneState(this, items = items)
                }
                is Loading -> binding.progressIndicator.visibility = View.VISIBLE
                is Error -> {
                    binding.progressIndicator.visibility = View.GONE
                    // With an empty list and no overlay state yet, this reaches the empty branch
                    // of updateZoneState; when an overlay state already exists, no branch matches
                    // and the screen stays as it is.
                    updateZoneState(this, LoadingErrorState.INSTANCE, emptyList())
                }
                else -> {}
            }
        }

        collectFlow(spotlightViewModel.spotlightStateFlow) { state ->
            // The rubric's navigation colours tint the header; blank colours keep the defaults.
            if (state.headerBackgroundColor.isNotBlank()) {
                val context = requireContext()
                // Each colour falls back to its resource when it cannot be used; the title colour
                // is applied only when a header background colour is set.
                binding.spotlightAppbar.setBackgroundColor(context.colorOrDefault(R.color.white, state.headerBackgroundColor))
                binding.spotlightToolbar.navigationTitle.setTextColor(context.colorOrDefault(R.color.black, state.headerTextColor))
            }
            // A search item in the known zone shows the search bar; a tap on it opens the search
            // screen with the item's suggestions once the app bar has collapsed.
            val search = state.knownZoneViewItems.firstOrNull { it is SearchViewItem }
            // With no search item the click listener is cleared to null.
            binding.searchBar.clickView.setOnClickListener(search?.let { MultiClickListener(6, this, it) })
            // The search bar fades in when the known zone has a search item and fades out
            // otherwise.
            updateAlpha(binding.searchBar.constraintRoot, search != null)
        }

        // An ad state change redraws the zones so loaded ads show.
        collectFlow(spotlightViewModel.loadedAdsFlow) { zoneAdapter.value.notifyDataSetChanged() }

        // Only a first load requests the layout; with cached data only the ads are refreshed.
        if (!hasCachedData) {
            spotlightViewModel.let { viewModel ->
                val path = navArgs.path ?: "tb:www0f:homes:actualite"
                val layoutType =
                    LoadAction.values().firstOrNull { it.layoutType == navArgs.layoutType } ?: LoadAction.RUBRIC
                // The first load passes false for the refresh flag, together with the context.
                viewModel.load(path, layoutType, false, navArgs.articleId, requireContext())
            }
            loaded = true
        } else {
            // With cached zones, only the ad slots are rebuilt for the new view.
            spotlightViewModel.let { viewModel ->
                viewModel.reloadAdSlots(requireContext())
            }
        }

        // Tied to the view's lifecycle, so the postponed transition is not started for a view that
        // has already been destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            startPostponedEnterTransition()
        }
    }

    /** Opens a menu entry: a web link in the web view, any other target as a rubric. */
    private fun handleMenuItemClick(type: MenuItem.Type, title: String, path: String) {
        // URL entries open the path in the web view. Every other type opens a rubric with no
        // colour ids and the RUBRIC layout type.
        if (type == MenuItem.Type.URL) {
            findNavController().navigate(WebViewAction(title, path))
        } else {
            findNavController().navigate(
                RubricFragmentAction(-1, -1, title, path, LoadAction.RUBRIC.layoutType, false, false),
            )
        }
    }

    /** Opens the address outside the app. */
    private fun openUrl(url: String) {
        // Any exception, such as no activity being able to handle the address, is swallowed.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
        } catch (e: Exception) {
            // No app can open it: nothing happens.
        }
    }

    /** Opens the article pager on the ids at the position; an out-of-range position does nothing. */
    private fun openArticle(search: Pair<Int, IntArray>) {
        val (position, ids) = search
        // Needs 0 <= position <= ids.size - 1 for a position other than -1; for example, ids of
        // size 3 with position 3 open nothing.
        if (position != -1 && ids.size - 1 >= position) {
            SharedHelpers.openArticlePager(activity, position, ids)
        }
    }

    /** Opens the pager on the articles shown here, at the clicked one. */
    private fun openArticleIndex(article: Article) {
        // distinct keeps the first occurrences in order: shown ids [5, 7, 5, 9] become [5, 7, 9],
        // and a click on 9 opens at index 2. An article that is not in the list opens alone at
        // index 0.
        val ids = spotlightViewModel.getDisplayedArticles().map { it.id }.distinct().toIntArray()
        val index = ids.indexOf(article.id)
        if (index == -1) openArticle(0 to intArrayOf(article.id)) else openArticle(index to ids)
    }

    /**
     * When an animation is still running, the call is queued as an end listener that replays it
     * from `to` to `to`, so the callbacks still run once the current one ends. Each frame calls
     * setExpanded(false, false) and does not read the animated value, so from and to only set how
     * long the app bar is held collapsed.
     */
    fun animateAppBarOffset(
        from: Int,
        to: Int,
        onEnd: () -> Unit,
        onStart: () -> Unit,
    ) {
        val running = animator
        if (running != null && running.isRunning) {
            animator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animateAppBarOffset(to, to, onEnd, onStart)
                }
            })
        } else {
            val newAnimator = ValueAnimator.ofInt(from, to)
            // Cached screens skip the animation, and a 0 ms animator still runs its start and end
            // callbacks.
            newAnimator.duration = if (noAnimation) 0L else 300L
            newAnimator.interpolator = FastOutSlowInInterpolator()
            newAnimator.doOnEnd { onEnd() }
            newAnimator.doOnStart { onStart() }
            newAnimator.addUpdateListener {
                binding.spotlightAppbar.setExpanded(false, false)
            }
            newAnimator.start()
            // Stored after start so a call made during this run is queued rather than started
            // alongside it.
            animator = newAnimator
        }
    }

    override fun onAccountClicked() {
        // Hosts other than MainActivity and RubricActivity show the connection dialog; those two
        // navigate to the account screen through the graph.
        if (activity !is MainActivity && activity !is RubricActivity) {
            activity?.supportFragmentManager?.let {
                ConnectionFragment().show(it, ConnectionFragment::class.java.name)
            }
        } else {
            findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_accountFragment))
        }
    }

    override fun onLoginClicked() {
        try {
            // Opens the installed app for a fixed package, or else its store listing.
            val launchIntent = context?.packageManager?.getLaunchIntentForPackage("com.forecomm.telegramme")

            if (launchIntent != null) {
                startActivity(launchIntent)
            } else {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        "market://details?id=com.forecomm.telegramme".toUri()
                    )
                )
            }
        } catch (e: Exception) {
            // If starting the app fails, the store listing is tried instead; an exception from
            // this second start is not caught.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "market://details?id=com.forecomm.telegramme".toUri()
                )
            )
        }
    }

    override fun onFavoritesClicked() {
        // Always opens the favourites screen through the graph with the flag set to false.
        findNavController().navigate(FavoriteAction(false))
    }

    /**
     * The list is at the top only when its vertical scroll offset is exactly 0.
     */
    fun isAtTop(): Boolean {
        val rv = binding.zoneRecyclerView
        val computeVerticalScrollOffset = rv.computeVerticalScrollOffset()
        return computeVerticalScrollOffset == DEFAULT_ZERO
    }

    /**
     * Works only under ArticlePagerActivity and ignores a null view. Going fullscreen hides the
     * pager's group, locks landscape and adds the view to the root; leaving does the reverse with
     * portrait. The light status bar is applied only when not fullscreen.
     */
    override fun onFavoriteToggled(fullscreenView: View?, isFullscreen: Boolean) {
        if (fullscreenView == null) {
            return
        }
        val articlePagerActivity = activity as? ArticlePagerActivity ?: return
        articlePagerActivity.binding.fullGroup.visibility = if (isFullscreen) View.GONE else View.VISIBLE
        articlePagerActivity.viewModel.isFullscreen = isFullscreen
        if (isFullscreen) {
            articlePagerActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
            articlePagerActivity.binding.root.addView(fullscreenView)
        } else {
            articlePagerActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
            articlePagerActivity.binding.root.removeView(fullscreenView)
        }
        articlePagerActivity.applyLightStatus(!isFullscreen, articlePagerActivity.binding.root)
    }

    override fun onLinkClicked(uri: Uri) {
        // Matches any host whose name ends with the configured domain string, subdomains included.
        if (uri.host?.endsWith((environment as ArticleUrlConfig).domain) == true
        ) {
            try {
                // For ".../title-words-12345.php", the last segment splits to [title, words,
                // 12345.php], giving id 12345 and an in-app article. For "page-42" the id parses
                // but there is no ".php", so the address opens outside. A non-numeric ending or
                // empty path segments throw and fall to openUrl.
                val parts = uri.pathSegments.last().split("-")
                val id = parts.last().removeSuffix(".php").toInt()
                if (parts.last().endsWith(".php") && id > 0) {
                    loadArticles(0 to intArrayOf(id))
                } else {
                    openUrl(uri.toString())
                }
            } catch (e: Exception) {
                openUrl(uri.toString())
            }
        } else {
            openUrl(uri.toString())
        }
    }

    override fun onUriHandled(uri: Uri): Boolean {
        // Returns true and handles the link only for hosts on the article domain; other or null
        // hosts give false and leave the address to the caller.
        return uri.host?.endsWith((environment as ArticleUrlConfig).domain)
            ?.also { if (it) onLinkClicked(uri) } == true
    }

    override fun onItemClicked(item: ImageItem) {
        // Images come from the first ArticleDetailHeaderViewItem among the slots; without one, or
        // with no images, the click does nothing.
        val slots = spotlightViewModel.slots
        val imageList =
            slots.filterIsInstance<ArticleDetailHeaderViewItem>().firstOrNull()?.images.orEmpty()

        if (imageList.isEmpty()) return

        val activity = activity
        val lastIndex: Int = imageList.lastIndex
        // An index past the end falls back to the first image
        val index = if (item.imageIndex > lastIndex) 0 else item.imageIndex
        activity?.startActivity(Intent(activity, ArticleImagesActivity::class.java).apply {
            putExtra("arg.article.current.image.index", index)
            putExtra("arg.article.image.list", imageList.toTypedArray())
        })
        // Applied right after the start so the image viewer fades in.
        activity?.overridePendingTransition(R.anim.fade_in, R.anim.dummy)
    }

    override fun onArticleClicked(article: Article) {
        lifecycleScope.launch {
            openArticleIndex(article)
        }
    }

    /**
     * Submitted searches are not handled on this screen.
     */
    override fun onSearchSubmitted(label: String, query: String) {}

    /**
     * The tag is passed as the paywall placement id under a fixed key; a null tag is passed as
     * null.
     */
    override fun onTagClicked(tag: String?) {
        val act = activity ?: return
        FentenoPaywallFragment().apply {
            arguments = bundleOf("FentenoPaywallFragment.bundle.key.placementId" to tag)
        }.show(act.supportFragmentManager, FentenoPaywallFragment::class.java.name)
    }

    /**
     * Public entry point used by onLinkClicked; the opening runs in the fragment's lifecycle
     * scope.
     */
    fun loadArticles(search: Pair<Int, IntArray>) {
        lifecycleScope.launch {
            openArticle(search)
        }
    }

    /**
     * The ratio is the share of the scroll range used. With a range of 200 and an offset of -100,
     * the ratio is 0.5, the toolbars get alpha 0.4 and the separator reaches 0, so the separator
     * fades twice as fast.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val absOffset = abs(verticalOffset)
        val totalScrollRange = abs(appBarLayout?.totalScrollRange ?: 0)

        val toolbarSeperator = binding.spotlightToolbarSeparator
        val spotlightToolbar = binding.spotlightToolbar

        val ratio = absOffset / totalScrollRange.toFloat()
        val mainAlpha = 1f - ratio * 1.2f
        spotlightToolbar.mainToolbar.alpha = mainAlpha
        spotlightToolbar.navigationToolbar.alpha = mainAlpha
        toolbarSeperator.alpha = 1f - ratio * 2f

        // Fires on every offset event while fully collapsed, not just the first.
        if (verticalOffset != 0 && absOffset >= (appBarLayout?.totalScrollRange ?: 0)) {
            onAppBarCollapsed?.invoke()
        }
    }

    /**
     * Fades over 300 ms, or 0 ms for cached screens. A view being shown is made VISIBLE at the
     * start so the fade-in can be seen; a view being hidden becomes GONE only at the end, once it
     * is transparent.
     */
    fun updateAlpha(views: ConstraintLayout, isActive: Boolean) {
        val alpha = if (isActive) 1F else 0F
        views.animate().alpha(alpha).apply {
            duration = if (noAnimation) 0L else 300L
            if (isActive) {
                withStartAction {
                    views.visibility = View.VISIBLE
                }
            } else {
                withEndAction {
                    views.visibility = View.GONE
                }
            }
        }.start()
    }

    /**
     * Works only while the zone list uses LockableLayoutManager; any other manager is left as it
     * is.
     */
    fun setScrollEnabled(isEnabled: Boolean) {
        binding.zoneRecyclerView.layoutManager?.let { lm ->
            if (lm is LockableLayoutManager) lm.scrollEnabled = isEnabled
        }
    }

    /**
     * Applies the white-background, black-text scheme, and sets the light status-bar appearance to
     * match the white fake status bar.
     */
    fun applyToolbarColors() {
        val mainColorPrimary = ContextColors.getColor(R.color.white, context)
        val mainToolTitleColor = ContextColors.getColor(R.color.black, context)
        val mainToolSeparatorColor = binding.spotlightToolbarSeparator
        mainToolSeparatorColor.visibility = View.VISIBLE

        binding.fakeStatusBar.setBackgroundColor(mainColorPrimary)
        binding.spotlightToolbar.toolbar.setBackgroundColor(mainColorPrimary)
        binding.spotlightToolbar.navigationTitle.setTextColor(mainToolTitleColor)
        (binding.spotlightToolbar.navigationBackButton as ImageView).setColorFilter(mainToolTitleColor, PorterDuff.Mode.SRC_IN)
        activity?.window?.let {
            WindowCompat.getInsetsController(it, binding.root).isAppearanceLightStatusBars = true
        }
    }

    fun navigateToSuggestions(list: List<SuggestionDisplay>) {
        // Only MainActivity navigates to search; under other hosts the suggestions are dropped.
        if (activity is MainActivity) {
            findNavController().navigate(
                ActionToSearchFragment(list.toTypedArray())
            )
        }
    }

    /**
     * Both error types show the overlay with onRefresh as the retry action; any other error type
     * shows nothing.
     */
    fun showState(error: ErrorState) {
        when (error) {
            is LoadingErrorState -> transitionHolder.show(error, { onRefresh() })
            is FavoritesErrorState -> transitionHolder.show(error, { onRefresh() })
            else -> {}
        }
    }

    /**
     * Does nothing while collapsed. If the first item is not fully visible, the list jumps to
     * position 8 when it is further down (for example, from 30 to 8), then smooth-scrolls to 0 and
     * adds an ExpandOnIdleScrollListener. Otherwise the app bar is expanded at once.
     */
    fun scrollToTop(isExpanded: Boolean) {
        if (!isExpanded) return
        val lm = binding.zoneRecyclerView.layoutManager as LinearLayoutManager
        if (lm.findFirstCompletelyVisibleItemPosition() != 0) {
            val rv = binding.zoneRecyclerView
            rv.stopScroll()
            val scroller = ScrollToTopScroller(rv.context, 20f)
            val lm = rv.layoutManager as LinearLayoutManager
            val currentFirst = lm.findFirstVisibleItemPosition()
            // Jump close to the top first so the smooth scroll stays short
            if (currentFirst > 8) {
                lm.scrollToPosition(8)
            }
            scroller.targetPosition = 0
            lm.startSmoothScroll(scroller)
            rv.addOnScrollListener(ExpandOnIdleScrollListener(this))
        } else {
            binding.zoneRecyclerView.stopScroll()
            binding.spotlightAppbar.setExpanded(true)
        }
    }

    /**
     * Vertical list whose scrolling can be switched off through setScrollEnabled; it is an inner
     * class, so it holds a reference to this fragment.
     */
    inner class LockableLayoutManager(context: Context) :
        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
        /**
         * Starts as true, so the list scrolls until setScrollEnabled(false) locks it.
         */
        var scrollEnabled = true

        // Vertical scrolling is allowed only while the flag is set
        override fun canScrollVertically() = scrollEnabled && super.canScrollVertically()
    }

    companion object {
        /**
         * The scroll offset isAtTop compares against.
         */
        const val DEFAULT_ZERO = 0

        /**
         * Takes the adapter's current items when none are given. An empty list with no overlay
         * state shows the error. A non-empty list with no overlay state and an error other than
         * LoadingErrorState (for example FavoritesErrorState) also shows it. Any other non-empty
         * case hides the overlay. An empty list while an overlay state exists changes nothing.
         */
        fun updateZoneState(
            fragment: SpotlightFragment,
            error: ErrorState = LoadingErrorState.INSTANCE,
            items: List<Any>? = null
        ) {
            with(fragment) {
                // The zone list's adapter must be an ItemAdapter for this cast.
                val adapter = binding.zoneRecyclerView.adapter as ItemAdapter
                val currentItems = items ?: adapter.currentItems
                val isEmpty = currentItems.isEmpty() && transitionHolder.state == null

                when {
                    isEmpty -> {
                        binding.swipeRefresh.isEnabled = false
                        showState(error)
                        (activity as? ArticlePagerActivity)?.setArticleState(tag, true)
                    }
                    currentItems.isNotEmpty() && transitionHolder.state == null
                        && error !is LoadingErrorState -> {
                        binding.swipeRefresh.isEnabled = false
                        showState(error)
                        (activity as? ArticlePagerActivity)?.setArticleState(tag, true)
                    }
                    currentItems.isNotEmpty() -> {
                        // Pull-to-refresh comes back only for feeds, not when an article id was
                        // passed.
                        binding.swipeRefresh.isEnabled = navArgs.articleId == -1
                        (activity as? ArticlePagerActivity)?.setArticleState(tag, false)
                        // Dismiss error overlay if active
                        if (transitionHolder.hasContent) {
                            transitionHolder.hide()
                        }
                    }
                }
            }
        }
    }
}

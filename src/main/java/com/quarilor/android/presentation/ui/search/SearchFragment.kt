/*
 * Runs the search screen: an edit field with back and search buttons above a results list, backed
 * by SearchViewModel. onCreateView binds the views by hand. onViewCreated wires the listeners,
 * adapter and back handling, focuses the field and asks the view model for the initial
 * suggestions, whose LiveData SearchStateObserver observes. onStart then slides the bar in.
 * Queries from the keyboard action, the search button or a submitted suggestion all clear
 * searchTriggered and then call viewModel.search. Window insets keep headerHeight and bottomInset
 * current, and the fragment reports these through Sizeable. Closing plays exit animations on the
 * list and the bar.
 */
package com.quarilor.android.presentation.ui.search

import dimens.toPx

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.Insets
import androidx.core.os.bundleOf
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.onboarding.BackPressCallback
import app.databinding.VariantPanelBinding
import com.quarilor.android.R
import com.quarilor.android.domain.models.Article
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FeedItemListener
import app.binding.ItemAdapter
import app.binding.Sizeable
import app.util.WindowTransitionHelper
import kotlinx.coroutines.launch
import listeners.FragmentTextWatcher
import listeners.FragmentTouchListener
import app.paywall.FentenoPaywallFragment
import search.presentation.OpenArticleCoroutine
import search.presentation.BaseHiltFragment
import searchui.MenuItemClickTask
import search.presentation.ScrollToTopObserver
import search.presentation.PopBackAnimationListener
import search.presentation.SearchFragmentArgs
import search.presentation.SearchScrollListener
import search.presentation.SearchStateObserver
import app.ui.ContextColors
import app.article.ImageItem
import viewutils.SearchBarAnimationEndAction
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.SearchBarBinding
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

@AndroidEntryPoint
class SearchFragment : BaseHiltFragment(),
    OnApplyWindowInsetsListener, View.OnClickListener,
    FeedItemListener,
    View.OnFocusChangeListener, TextView.OnEditorActionListener,
    Sizeable {
    lateinit var binding: VariantPanelBinding

    /**
     * Mirrors the edit field's focus from onFocusChange, and onClick uses it to decide whether the
     * search button clears the query or focuses the field.
     */
    var hasFocus: Boolean = false
    var job: Job? = null
    /**
     * Reset to false before every call to viewModel.search in this fragment.
     */
    var searchTriggered: Boolean = false
    /**
     * Search bar height plus the top system-bar inset once insets arrive; getWidth reports this
     * value.
     */
    var headerHeight: Int = defaultInt
    var bottomInset: Int = defaultInt

    companion object {
        const val defaultInt: Int = 0

        // Slides the search field and fades the back button in (show) or out.
        @JvmStatic
        fun animateSearchBar(fragment: SearchFragment, show: Boolean) {
            // Equals -(35.toPx() - 10.toPx()), the field's left-shifted position while the back
            // button is hidden.
            val hiddenOffset = ((35.toPx() - 10.toPx()) * -1).toFloat()
            val startTranslation = if (show) hiddenOffset else 0f
            val endTranslation = if (show) 0f else hiddenOffset
            val startAlpha = if (show) 0f else 1f
            val endAlpha = if (show) 1f else 0f
            // When showing, the field slides at once over 200 ms and the button fades in over 300
            // ms after 150 ms. When hiding, the button fades at once and the slide starts after
            // 150 ms.
            val alphaDelay = if (show) 150L else 0L
            val translationDelay = if (show) 0L else 150L

            with(fragment.binding.searchBar) {
                // Only showing changes visibility here, and a button being hidden keeps its
                // current visibility while it fades.
                if (show) backButton.visibility = View.VISIBLE
                backButton.alpha = startAlpha
                searchEditText.translationX = startTranslation
            }
            fragment.binding.searchBar.backButton.animate().alpha(endAlpha).setDuration(300L)
                .setStartDelay(alphaDelay).withEndAction(SearchBarAnimationEndAction(show, fragment, fragment.binding.searchBar.backButton)).start()
            fragment.binding.searchBar.searchEditText.animate().translationX(endTranslation)
                .setDuration(200L).setStartDelay(translationDelay)
                .withEndAction(SearchBarAnimationEndAction(show, fragment, null)).start()
        }
    }

    val viewModel: SearchViewModel by viewModels()
    val args: SearchFragmentArgs by navArgs()


    /**
     * These listener objects are created once per fragment instance and attached again to each new
     * view.
     */
    val adapterDataObserver = ScrollToTopObserver(this)

    val scrollListener = SearchScrollListener(this)
    val textWatcher = FragmentTextWatcher(this, 1)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        ViewCompat.setOnApplyWindowInsetsListener(binding.root, this)

        // A provisional value without the top inset, which onApplyWindowInsets adds when insets
        // are dispatched.
        headerHeight = context?.let { ContextColors.dimenPx(R.dimen.rubric_search_bar, it) } ?: 0



        with(binding.searchBar) {
            root.translationZ =
                ContextColors.dimenPx(R.dimen.app_bar_elevation, requireContext())
                    .toFloat()
            clickView.visibility = View.GONE
            searchEditText.isEnabled = true
            searchEditText.isClickable = true
            searchEditText.onFocusChangeListener = this@SearchFragment

            (searchEditText as AppCompatEditText).setOnEditorActionListener(this@SearchFragment)
            (searchEditText as AppCompatEditText).addTextChangedListener(textWatcher)
            searchButton.setOnClickListener(
                this@SearchFragment
            )
            // Focusing at once opens the field for typing as soon as the screen appears.
            setSearchFocus(true)

            backButton.setOnClickListener(this@SearchFragment)
        }

        with(binding.searchResultRecyclerview) {
            adapter = ItemAdapter(this@SearchFragment, this@SearchFragment, lifecycleScope).apply {
                registerAdapterDataObserver(adapterDataObserver) }
            setOnTouchListener(FragmentTouchListener(this@SearchFragment, 2))

            addOnScrollListener(scrollListener)
        }


        // Bound to viewLifecycleOwner so the callback goes away with the view and is not stacked
        // when the view is recreated.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            BackPressCallback(this@SearchFragment, 1)
        )

        viewModel.suggestions.observe(
            viewLifecycleOwner,
            SearchStateObserver(this@SearchFragment)
        )

        // Posts the initial suggestion list through the LiveData observed just above.
        viewModel.createSuggestionViewItem(context = requireContext(), args = args)


    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val paddingInsets: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeInsets: Insets = insets.getInsets(WindowInsetsCompat.Type.ime())
        val imeIsShowing: Boolean = insets.isVisible(WindowInsetsCompat.Type.ime())

        // Only the top padding takes the system-bar inset; left, right and bottom keep their
        // current values.
        view.setPadding(view.paddingLeft, paddingInsets.top, view.paddingRight, view.paddingBottom)

        // For example, a 24 px top inset and a 56 px bar give a headerHeight of 80.
        headerHeight =
            paddingInsets.top + (context?.let { ContextColors.dimenPx(R.dimen.rubric_search_bar, it) } ?: 0)
        bottomInset = paddingInsets.bottom

        // Lifts the progress animation above the keyboard; the margin is 0 while the keyboard is
        // hidden.
        binding.progressIndicator.updateLayoutParams<ConstraintLayout.LayoutParams> {
            bottomMargin = imeInsets.bottom
        }

        // Hiding the keyboard drops focus from the field. The isLaidOut check leaves the focus
        // requested in onViewCreated in place during an inset pass that comes before the first
        // layout.
        if (!imeIsShowing && view.isLaidOut)
            binding.searchBar.searchEditText.clearFocus()

        // Returned unconsumed so child views still receive the insets.
        return insets
    }

    /**
     * Both Sizeable values come from the insets: height is the bottom system-bar inset and width
     * is headerHeight.
     */
    override fun getHeight(): Int {
        return bottomInset
    }

    override fun getWidth(): Int {
        return headerHeight
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        // Every child view is required; a missing one fails with its resource name
        fun <T : View> findRequired(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val layout = view as ConstraintLayout
        binding = VariantPanelBinding(
            layout,
            findRequired<LottieAnimationView>(R.id.progress_indicator),
            SearchBarBinding.bind(findRequired(R.id.search_bar)),
            findRequired<RecyclerView>(R.id.search_result_recyclerview),
            layout
        )
        return binding.root
    }

    override fun onDestroyView() {
        // The scroll listener belongs to the fragment and is added to each new view's list, so it
        // is removed here from the old one.
        binding.searchResultRecyclerview.removeOnScrollListener(scrollListener)
        super.onDestroyView()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.search_button -> {
                // With the field focused the button acts as a clear: it empties the text and
                // searches an empty query. Otherwise it focuses the field.
                if (hasFocus) {
                    (binding.searchBar.searchEditText as AppCompatEditText).setText(null)
                    searchTriggered = false
                    viewModel.search("")
                } else setSearchFocus(!hasFocus)
            }

            R.id.back_button -> {
                closeSearch()
            }

            R.id.search_result_recyclerview -> {
                setSearchFocus(false)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        animateSearchBar(this, true)
    }


    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // A crossfade of 1 shows the ImageFilterView's alternate image while focused, matching the
        // clear behaviour in onClick.
        this.hasFocus = hasFocus
        (binding.searchBar.searchButton as ImageFilterView).crossfade = if (hasFocus) 1.0f else 0.0f
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Accepts the keyboard's search action or an Enter key press.
        return if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
            // An IME action has no event, and a hardware Enter sends down and up, so the search
            // runs once per press. Returning true also consumes the up event.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                setSearchFocus(false)
                searchTriggered = false
                // A null Editable becomes an empty query.
                viewModel.search((binding.searchBar.searchEditText as AppCompatEditText).text?.toString() ?: "")
            }
            true
        } else false
    }

    override fun onTagClicked(tagId: String?) {
        // Without an activity nothing is shown. The tag id, which may be null, goes into the
        // dialog's arguments under the placement key, and the class name serves as the fragment
        // tag.
        activity?.supportFragmentManager?.let {
            val paywallFragment = FentenoPaywallFragment()
            paywallFragment.arguments =
                bundleOf("FentenoPaywallFragment.bundle.key.placementId" to tagId)
            paywallFragment.show(it, FentenoPaywallFragment::class.java.name)
        }
    }

    override fun onLoginClicked() {
        // Opens the other app through its launch intent when one exists, otherwise a market:
        // details page. Any exception on that path also falls back to the details page, and if no
        // app handles that either, the click does nothing.
        try {
            val launchIntent =
                context?.packageManager?.getLaunchIntentForPackage("com.forecomm.telegramme")
            if (launchIntent != null) {
                startActivity(launchIntent)
            } else {
                // Fallback vers le Play Store si l’app n’est pas installée
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.forecomm.telegramme")
                )
                startActivity(intent)
            }
        } catch (e: Exception) {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.forecomm.telegramme")
            )
            try {
                startActivity(intent)
            } catch (e2: ActivityNotFoundException) {
            }
        }
    }

    override fun onRefresh2() {

    }

    override fun onFavoriteToggled(view: View, selected: Boolean) {
        // Not used in search results
    }

    override fun onLinkClicked(articleUri: Uri) {

    }


    fun closeSearch() {
        with(binding) {
            // The back button is disabled first so repeated taps don't start closing again. The
            // text watcher is removed before the text is cleared so the clear is not reported to
            // it.
            searchBar.backButton.isEnabled = false
            (searchBar.searchEditText as AppCompatEditText).removeTextChangedListener(textWatcher)
            (searchBar.searchEditText as AppCompatEditText).setText(null)
            searchResultRecyclerview.layoutAnimation =
                AnimationUtils.loadLayoutAnimation(requireContext(), R.anim.search_layout_animation_exit)
            // PopBackAnimationListener receives the events of the exit layout animation.
            searchResultRecyclerview.setLayoutAnimationListener(PopBackAnimationListener(this@SearchFragment))
            searchResultRecyclerview.startLayoutAnimation()
        }
        animateSearchBar(this, false)
        setSearchFocus(false)
    }

    /**
     * Moves focus on the edit field and passes the same flag, with the root view, to
     * WindowTransitionHelper.apply.
     */
    fun setSearchFocus(focused: Boolean) {

        with(binding) {
            if (focused)
                searchBar.searchEditText.requestFocus()
            else searchBar.searchEditText.clearFocus()

            WindowTransitionHelper.apply(requireActivity(), focused, root)
        }
    }

    override fun onSearchSubmitted(
        label: String,
        query: String
    ) {
        // The label shown in the field can differ from the query sent to search; the cursor is
        // placed after the label.
        with(binding.searchBar.searchEditText as AppCompatEditText) {
            setText(label, TextView.BufferType.EDITABLE)
            setSelection(label.length)
        }
        setSearchFocus(false)
        searchTriggered = false
        viewModel.search(query)
    }

    override fun onCloseClicked() {

    }

    override fun onArticleClicked(article: Article) {
        // Opens the article in a main-dispatcher coroutine tied to the fragment's lifecycle, so it
        // is cancelled if the fragment is destroyed.
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(Dispatchers.Main, block = OpenArticleCoroutine(this, article, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onItemClicked(item: ImageItem) {
    }

    override fun onUriHandled(uri: Uri): Boolean {
        return false
    }

    override fun onMenuItemClicked(
        title: String,
        url: String?,
        type: com.quarilor.android.domain.models.MenuItem.Type
    ) {

        // Menu items without a URL are ignored.
        url ?: return
        lifecycleScope.launch(block = MenuItemClickTask(type, this, title, url))
    }
}

// The shared VariantPanelBinding holds this screen's views under its variant 2 names: the search
// bar binding in content, the results list in indicator and the progress animation in media.
private val VariantPanelBinding.searchBar: SearchBarBinding
    get() = content as SearchBarBinding
private val VariantPanelBinding.searchResultRecyclerview: RecyclerView
    get() = indicator as RecyclerView
private val VariantPanelBinding.progressIndicator: LottieAnimationView
    get() = media as LottieAnimationView

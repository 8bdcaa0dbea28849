/*
 * Shows the favorites list in a full-screen bottom-sheet dialog, with a local/thematic filter and
 * a search field whose results come from FavoriteViewModel. The fragment itself is the click,
 * editor-action, focus and text listener. onViewCreated wires the views, observes the view model's
 * list, filter, progress and event streams, and starts the first load. Search mode works like a
 * small state machine over the edit text: the text starts unfocusable behind a click overlay, and
 * tapping the overlay enables focus. Scrolling, touching the list, changing the filter, submitting
 * a search or hiding the keyboard all return it to the unfocusable state.
 */
package com.quarilor.android.presentation.ui.favorites

import favorites.DialogItem
import app.dialog.ActionCustomDialog
import androidx.navigation.fragment.findNavController
import dimens.toPx

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.HapticFeedbackConstants
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import com.quarilor.android.R
import com.quarilor.android.presentation.ui.onboarding.OnBoardingEventViewModel
import app.databinding.FragmentFavoritesBinding
import favorites.BaseFavoriteFragment
import favorites.FavoriteFragmentArgs
import favorites.FavoritesAdapter
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.model.FavoriteSourceType
import app.onboarding.CustomizationStep
import sheet.FragmentSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.utils.widget.ImageFilterView
import favorites.ListItem
import tracking.AnalyticsScreen
import app.tracking.AnalyticsTracker
import app.util.WindowTransitionHelper
import util.applyBackground

class FavoriteFragment : BaseFavoriteFragment(), View.OnClickListener, TextView.OnEditorActionListener,
    View.OnFocusChangeListener, TextWatcher {
    private lateinit var binding: FragmentFavoritesBinding

    /**
     * Scoped to this fragment; the adapter receives this same instance, so list items and the
     * screen share one state.
     */
    private val viewModel: FavoriteViewModel by viewModels()

    /**
     * Shared with the other screens of the onboarding navigation graph, so the step recorded by
     * the footer button is seen by the whole flow.
     */
    private val onBoardingViewModel: OnBoardingEventViewModel by navGraphViewModels(R.id.onboarding_graph)

    private lateinit var root: ViewGroup

    override val contentContainer: ViewGroup get() = root

    /**
     * Holds the pending debounced search so each new keystroke can cancel it before it runs.
     */
    private var searchJob: Job? = null

    /**
     * Mirrors the edit text's focus; onClick reads it to decide whether the search button clears
     * the query or enters search mode.
     */
    private var searchFocused: Boolean = false

    private val args: FavoriteFragmentArgs by navArgs()

    /**
     * Any drag of the list leaves search mode, which also clears focus from the keyboard's target
     * field.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) setSearchMode(false)
        }
    }

    override val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = FragmentSheetCallback(this, 3)

    @Inject
    lateinit var pianoAnalyticsManager: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, so it is done here rather than in
        // onViewCreated.
        setStyle(STYLE_NORMAL, R.style.FullscreenBottomSheetTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_favorites, container, false)
        binding = FragmentFavoritesBinding.bind(view)
        root = binding.root
        // contentContainer returns root, so the base class and this method refer to the same
        // inflated view.
        return contentContainer
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        postponeEnterTransition()
        binding.apply {
            root.setOnClickListener(this@FavoriteFragment)
            closeButton.setOnClickListener { dismiss() }
            searchBar.apply {
                clickView.setOnClickListener(this@FavoriteFragment)

                constraintRoot.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.white
                    )
                )
                searchBackground.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.blueLight))
                (searchEditText as AppCompatEditText).apply {
                    // Starts unfocusable so a tap lands on clickView, the overlay that turns
                    // search mode on explicitly.
                    isFocusable = false
                    hint = requireContext().getString(R.string.favorites_search_hint_city)
                    isEnabled = true
                    setOnEditorActionListener(this@FavoriteFragment)
                    onFocusChangeListener = this@FavoriteFragment
                    addTextChangedListener(this@FavoriteFragment)
                }

                searchButton.apply {
                    setOnClickListener(this@FavoriteFragment)
                }
            }

            localeButton.apply {
                applyBackground(
                    color = Color.WHITE,
                    radius = 5f.toPx(),
                )
                setOnClickListener(this@FavoriteFragment)
            }
            thematicButton.apply {
                applyBackground(
                    color = Color.WHITE,
                    radius = 5f.toPx(),
                )
                setOnClickListener(this@FavoriteFragment)
            }

            favoriteRecyclerview.apply {
                addOnScrollListener(scrollListener)
                adapter = FavoritesAdapter(viewModel)
                // Returns false so the touch is not consumed and the list still scrolls after
                // search mode is left.
                setOnTouchListener { _, _ ->
                    setSearchMode(false)
                    false
                }
            }

            onboardingFooterView.apply {
                // In onboarding mode the list gets bottom padding equal to the footer height, so
                // its last items can scroll clear of the footer. Only then is the footer button
                // wired, so its branch in onClick can fire only in this mode.
                if (args.onBoarding) {
                    favoriteRecyclerview.apply {
                        setPadding(
                            paddingLeft,
                            paddingTop,
                            paddingRight,
                            resources.getDimensionPixelSize(R.dimen.onboarding_footer_height)
                        )
                    }
                    onBoardingFooterButton.setOnClickListener(this@FavoriteFragment)
                } else {
                    favoriteRecyclerview.apply {
                        setPadding(
                            paddingLeft, paddingTop, paddingRight, 0
                        )
                    }
                    // Outside onboarding the footer is hidden and the list keeps no extra bottom
                    // padding.
                    root.isGone = true
                }
            }

            // The list goes to the adapter's differ, which computes the changes. The safe cast
            // makes this a no-op if the adapter is not a FavoritesAdapter.
            viewModel.favoritesState.observe(viewLifecycleOwner) { favorites: List<ListItem> ->
                (favoriteRecyclerview.adapter as? FavoritesAdapter)?.differ?.submitList(favorites)
            }

            // At most one filter button is selected; a source other than LOCAL or THEMATIC selects
            // neither.
            viewModel.filterState.observe(viewLifecycleOwner) { source ->
                localeButton.isSelected = source == FavoriteSourceType.LOCAL
                thematicButton.isSelected = source == FavoriteSourceType.THEMATIC
            }
        }


        lifecycleScope.launchWhenStarted {
            viewModel.fragmentState.collect {
                // true from the view model starts the progress animation, false stops it.
                if (it) binding.progressIndicator.playAnimation() else binding.progressIndicator.cancelAnimation()
            }
        }

        // A refused favorite (the limit without a subscription) opens the information dialog.
        lifecycleScope.launchWhenStarted {
            viewModel.eventFlow.collect { if (it is DialogItem) findNavController().navigate(ActionCustomDialog()) }
        }
        pianoAnalyticsManager.trackScreen(AnalyticsScreen.FAVORITES, emptyMap())
        // Shows the favorites of the current filter (the towns at first).
        viewModel.load(viewModel.filterState.value ?: FavoriteSourceType.LOCAL, requireContext())
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        // The root takes the system-bar inset at its bottom. The progress indicator takes the
        // keyboard height as its margin, so it stays above the keyboard while it is open.
        binding.root.updatePadding(bottom = systemBarsInsets.bottom)
        binding.progressIndicator.updateLayoutParams<ConstraintLayout.LayoutParams> {
            bottomMargin = imeInsets.bottom
        }
        // Leave search mode once the keyboard has been hidden
        if (!imeVisible && view.isLaidOut) {
            setSearchMode(false)
        }
        return insets
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.favorite_root, R.id.favorite_recyclerview -> setSearchMode(false)
            R.id.search_button -> {
                // A focused field makes the button a clear action. Setting the text to null also
                // runs onTextChanged with length 0, which calls search with an empty string. When
                // the field is unfocused, the button enters search mode instead.
                if (searchFocused) {
                    (binding.searchBar.searchEditText as AppCompatEditText).text = null
                    viewModel.search(binding.root.context, "")
                } else setSearchMode(true)
            }

            // Leaves search mode and empties the field before loading local favorites; emptying
            // the field also runs onTextChanged, which calls search with an empty string.
            R.id.locale_button -> {
                view?.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                setSearchMode(false)
                (binding.searchBar.searchEditText as AppCompatEditText).text = null
                val context = binding.root.context
                viewModel.load(FavoriteSourceType.LOCAL, context)
            }

            // Same sequence as the local button, loading thematic favorites.
            R.id.thematic_button -> {
                view?.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                setSearchMode(false)
                (binding.searchBar.searchEditText as AppCompatEditText).text = null
                val context = binding.root.context
                viewModel.load(FavoriteSourceType.THEMATIC, context)
            }

            R.id.click_view -> {
                // Focusability is restored before setSearchMode(true), because requestFocus does
                // nothing on a view that cannot take focus.
                binding.searchBar.searchEditText.apply {
                    isFocusable = true
                    isFocusableInTouchMode = true
                }
                binding.searchBar.clickView.isGone = true
                setSearchMode(true)
            }

            // Closes the sheet and records the customization step; exceptions from either call are
            // caught and ignored.
            R.id.onBoarding_footer_button -> if (args.onBoarding) {
                try {
                    dialog?.dismiss()
                    onBoardingViewModel.trackStep(CustomizationStep.INSTANCE, 225L)
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        var handled = false
        // Matches the keyboard's search action, which may arrive with no event, or a hardware
        // Enter key.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
            // A hardware Enter sends both down and up. Searching only on ACTION_DOWN (or with no
            // event) runs the search once per press.
            if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                val text = (binding.searchBar.searchEditText as AppCompatEditText).text?.toString() ?: ""
                viewModel.search(binding.root.context, text)
                setSearchMode(false)
            }
            // Both key events are reported as handled, so the edit text does not also process
            // Enter itself.
            handled = true
        }
        return handled
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        searchFocused = hasFocus
        (binding.searchBar.searchButton as ImageFilterView).crossfade = if (hasFocus) 1f else 0f

        // Passes the new focus state and root to WindowTransitionHelper, and only while the dialog
        // exists.
        dialog?.let { WindowTransitionHelper.applyFocusState(it, searchFocused, binding.root) }

    }

    fun setSearchMode(focus: Boolean) {
        // Entering search mode only requests focus. Leaving it shows the overlay again, makes the
        // field unfocusable and clears focus, which returns it to its starting state.
        if (focus) binding.searchBar.searchEditText.requestFocus() else if (!focus) {
            binding.searchBar.clickView.isVisible = true
            binding.searchBar.searchEditText.apply {
                isFocusable = false
                isFocusableInTouchMode = false
                clearFocus()
            }
        }
    }

    override fun afterTextChanged(s: Editable?) = Unit

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val text = s?.toString()
        (text?.length ?: 0).let {
            searchJob?.cancel()
            if (it > 2 && text != null) searchJob =
                lifecycleScope.launch(Dispatchers.Default) {
                    delay(100L)
                    viewModel.search(
                        requireContext(),
                        text
                    )
                }
            else viewModel.search(binding.root.context, "")
        }
    }
}

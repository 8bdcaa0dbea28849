/*
 * Hosts the main screen: it installs the splash screen, binds the layout edge to edge, records
 * window insets in the view model and routes launch and new intents through deeplinkManager.
 * MainEvents show or hide the bars by animating a height between two values and sliding the bottom
 * navigation bar by the same duration. The view model carries the shared state: retryCount holds
 * the bottom system-bar inset from onApplyWindowInsets, and isAppInForeground holds the last
 * requested bar visibility. An intent that arrives before the first start is only stored, and it
 * is handled when launchWhenStarted attaches navigation.
 */
package com.quarilor.android.presentation.ui.main

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.activity.viewModels
import androidx.core.graphics.Insets
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.findNavController
import app.ui.animation.AnimatorUpdateDispatcher
import base.ActivityRunnable
import base.BaseActivity
import base.PairAnimatorListener
import batch.BatchManager
import com.batch.android.Batch
import com.quarilor.android.R
import common.CommonKeys
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ActivityMainBinding
import events.MainEvent
import events.MainEventListener
import events.MainEventType
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.article.pager.MainLayoutAnimatorListener
import app.tracking.DeeplinkHandler
import app.tracking.PushOptInManager
import splash.ExitAnimationListener
import app.ui.ContextColors
import app.main.coroutines.mainStartupCoroutine

@AndroidEntryPoint
class MainActivity : BaseActivity(), BatchManager, OnApplyWindowInsetsListener, MainEventListener {


    companion object {
        /**
         * Used as a zero inset in the height arithmetic.
         */
        const val DEFAULT_FLAG = 0
    }

    lateinit var binding : ActivityMainBinding

    @Inject
    lateinit var pendingAction: PushOptInManager

    val viewModel: MainViewModel by viewModels()

    @Inject
    lateinit var deeplinkManager: DeeplinkHandler

    /**
     * Becomes true on the first start; before that, onNewIntent only stores the intent.
     */
    private var navigationReady = false

    private fun setBarsVisible(isVisible: Boolean) {
        // Repeated requests for the current visibility return before any animation starts.
        if (isVisible == viewModel.isAppInForeground) {
            return
        }

        viewModel.isAppInForeground = isVisible
        // The start height is computed for the opposite of the requested state and the end height
        // for the requested one.
        val actualVisible = !isVisible

        val size = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = (this).windowManager.currentWindowMetrics
            android.util.Size(
                windowMetrics.bounds.width(),
                windowMetrics.bounds.height(),
            )
        } else {
            val displayMetrics = DisplayMetrics()
            (this).windowManager.defaultDisplay.getMetrics(displayMetrics)
            android.util.Size(displayMetrics.widthPixels, displayMetrics.heightPixels)
        }

        // Below API 30 the system bar inset is added to the display height.
        val screenHeight = size.height + (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            DEFAULT_FLAG
        } else {
            viewModel.retryCount
        })

        // Example on API 30+ with a 2400 px height, pendingRetryCount 168 and gesture navigation:
        // showing goes from 2400 to 2232, hiding from 2232 to 2400.
        val hiddenHeight = screenHeight - if (actualVisible) {
            viewModel.pendingRetryCount
        } else if (ContextColors.isGestureNavigation(this)) {
            DEFAULT_FLAG
        } else {
            viewModel.retryCount
        }

        val visibleHeight: Int = screenHeight - if (isVisible) {
            viewModel.pendingRetryCount
        } else if (ContextColors.isGestureNavigation(this)) {
            DEFAULT_FLAG
        } else {
            viewModel.retryCount
        }

        val heightAnimator = ValueAnimator.ofInt(hiddenHeight, visibleHeight)
        // Same 250 ms as the navigation bar translation below, so both move together.
        heightAnimator.duration = 250

        // The listener gets the start and end heights as a pair.
        heightAnimator.addListener(PairAnimatorListener(0, this, Pair(hiddenHeight, visibleHeight))

        )

        heightAnimator.apply { addListener(MainLayoutAnimatorListener(this@MainActivity, isVisible)) }

        heightAnimator.apply { addUpdateListener(AnimatorUpdateDispatcher(this@MainActivity, 7)) }

        heightAnimator.start()

        val translation: Float
        if (isVisible) {
            translation = 0F
        } else {
            // Hiding moves the navigation bar down by pendingRetryCount pixels, and showing moves
            // it back to 0.
            translation = viewModel.pendingRetryCount.toFloat()
        }

        binding.bottomNavigationView.animate()
            .translationY(translation)
            .apply { duration = 250 }
            .start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This has to run before super.onCreate for the splash screen to take effect.
        val splashScreen = this.installSplashScreen()

        // The splash stays up while this callback returns true.
        splashScreen.setKeepOnScreenCondition(
            SplashAndPermissionCallback(this@MainActivity),
        )

        // The custom exit animation is only set on API 31 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            splashScreen.setOnExitAnimationListener(ExitAnimationListener(15))
        }

        super.onCreate(savedInstanceState)

        viewModel.didomiManager.apply {
            activity = this@MainActivity
            didomi.setupUI(this@MainActivity)
        }

        // Content draws behind the system bars, so insets reach the layout only through
        // onApplyWindowInsets.
        androidx.core.view.WindowCompat
            .setDecorFitsSystemWindows(this.getWindow(), false)

        binding = ActivityMainBinding
            .bind(
                layoutInflater
                    .inflate(R.layout.activity_main, null, false),
            )
            .also { this.setContentView(it.root) }

        ViewCompat.setOnApplyWindowInsetsListener(binding.root, this)
        // The launching intent is stored like a new one, so a link that starts the app is handled too.
        deeplinkManager.pendingIntent = intent
        // This runs once, at the first start; the flag is set before attaching so later intents
        // are handled at once.
        lifecycleScope.launchWhenStarted {
            navigationReady = true
            attachNavigation()
        }

        binding.bottomNavigationView.post (ActivityRunnable(this, 1))

        // Preference migration, configuration load and the onboarding state (see app/main/coroutines).
        lifecycleScope.launch { mainStartupCoroutine() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Batch receives every new intent, whether or not navigation is ready yet.
        Batch.onNewIntent(this, intent)
        if (navigationReady) {
            deeplinkManager.pendingIntent = intent
            attachNavigation()
        } else {
            deeplinkManager.pendingIntent = intent
        }
    }

    private fun attachNavigation() {
        deeplinkManager.handleDeeplink(
            this,
            binding.navHostFragment.findNavController(),
            binding.bottomNavigationView
        )
    }


    /**
     * Called when the onboarding ends: its graph leaves the back stack.
     */
    fun onBoardingEnd() {
        // Inclusive pop, so the onboarding graph itself leaves the back stack too.
        navController.popBackStack(R.id.onboarding_graph, true)
    }

    fun popToMainEntry() {
        // The last entry whose isMain argument is true is the target; entries without arguments
        // count as false.
        val navBackStackEntry =  navController.currentBackStack
            .value
            .lastOrNull {
                it.arguments?.getBoolean("isMain") ?: false
            }


        navBackStackEntry?.let { dest: NavBackStackEntry ->
            while (!navController.currentBackStackEntry
                    ?.id
                    .equals(dest.id)) {
                if (navController.currentBackStack
                        .value
                        .isEmpty()) {
                    break
                }
                navController.popBackStack()
            }
        }

    }

    override fun onMainEvent(event: MainEvent) {
        // Only showing bars touches interstitialManager; hiding leaves it as it is.
        if (event == MainEventType.showBars) {
            this.setBarsVisible(true)
            this.viewModel
                .interstitialManager
                .setActive(true)
        } else if (event == CommonKeys.hideBars) {
            setBarsVisible(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        viewModel.apply {
            // This runs on every destroy, configuration changes included, since nothing checks
            // isFinishing.
            viewModelScope.launch {
                interstitialManager.setActive(false)
            }

        }

    }


    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemInsets: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val navInsets: Insets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())

        // Below API 30 and without gesture navigation, setBarsVisible reads this bottom inset.
        viewModel.retryCount = systemInsets.bottom

        binding.bottomNavigationView.post(ActivityRunnable(this, 0))

        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }
}

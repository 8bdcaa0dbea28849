/*
 * Turns the loaded configuration into interstitial ad settings and starts loading interstitials on
 * each return of the process to the foreground. configureInterstitial needs configuration to be
 * set first; if any id is missing it returns and nothing is registered. After that, the process
 * lifecycle observer calls refreshInterstitialIfNeeded on each onStart, which checks onboarding,
 * consent state, screen conditions and elapsed time before loading. onCleared and the observer's
 * onDestroy release the ad views and cancel the scopes.
 */
package com.quarilor.android.presentation.ui.main

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.sync.FavoriteSyncer
import app.net.dispatch.ConfigRepository
import app.tracking.AnalyticsTracker
import app.tracking.AppPreferences
import app.tracking.InterstitialAdManager.AdEvent.ConsentGrantedState
import app.tracking.ConsentListener
import app.tracking.InterstitialAdManager
import app.tracking.FentenoManager
import app.tracking.PushOptInManager
import app.tracking.UserManager
import ads.player.InterstitialManager
import ads3.InReadPlacement
import ad.mediation2.PlacementKey
import events.OnBoardingStateEvent
import com.quarilor.android.domain.models.ArticleType
import com.quarilor.android.domain.models.Configuration
import com.quarilor.android.domain.models.SmartConfigBundle
import data.database.OnBoardingDao
import io.fenteno.ext.Fenteno
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.main.coroutines.eventCollectCoroutine

class MainViewModel(
    val configRepository: ConfigRepository,
    private val onBoardingDao: OnBoardingDao,
    val didomiManager: ConsentListener,
    val interstitialManager: InterstitialAdManager,
    val targetingBuilder: InReadPlacement,
    val userManager: UserManager,
    private val fentenoManager: FentenoManager,
    val pianoAnalyticsManager: AnalyticsTracker,
    val batchManager: PushOptInManager,
    val updateFavoritesUseCase: FavoriteSyncer,
    val sharedPreferencesManager: AppPreferences,
) : ViewModel() {
    var retryCount = 0
    var pendingRetryCount = 0
    /**
     * Read only by configureInterstitial; while it is null that method does nothing.
     */
    var configuration: Configuration? = null
    /**
     * There is no replay, so an event emitted while nothing collects adsFlow is lost.
     */
    private val adsChannel = MutableSharedFlow<OnBoardingStateEvent>()
    val adsFlow: SharedFlow<OnBoardingStateEvent> = adsChannel.asSharedFlow()
    val interstitialLiveData = MutableLiveData<Boolean?>()


    /**
     * Lets observeOnboardingState emit only once per ViewModel.
     */
    private var isFirstLaunch = true
    var isInitialState = true
    /** Whether MainActivity's bars are shown; they are at start. */
    var isAppInForeground = true

    /**
     * Each of the six lookups below returns early on null, leaving interstitialManager untouched
     * and the observer unregistered.
     */
    fun configureInterstitial(context: Context) {
        val config = configuration ?: return

        val smart = config.ads?.smart ?: return
        val interstitial = smart.interstitial ?: return

        val siteId = smart.siteId ?: return
        val pageId = interstitial.pageId ?: return
        val formatId = interstitial.formatId ?: return

        // Java declares only the default-arguments form: mask 6 leaves hierarchy and article unset,
        // true asks for the interstitial's pos.
        val targeting = InReadPlacement.`buildTargeting$default`(
            targetingBuilder, config, null, null, true, 6
        )

        val smartConfigBundle = SmartConfigBundle(
            siteId = siteId,
            pageId = pageId,
            formatId = formatId,
            targeting = targeting
        )

        // maj des paramètres
        interstitialManager.apply {
            // The delay is given in seconds, so 30 becomes 30000 ms. When it is absent, the
            // interval already set is kept.
            intervalMillis = config.ads?.delayBetweenInterstitials?.let {
                TimeUnit.SECONDS.toMillis(it.toLong())
            } ?: intervalMillis

            shownAd = PlacementKey(
                smartConfigBundle.siteId,
                smartConfigBundle.pageId,
                smartConfigBundle.formatId,
                smartConfigBundle.targeting
            )
            // A null condition becomes an empty value. refreshInterstitialIfNeeded passes this to
            // blockConditions.isAllowed.
            screenHistory = interstitial.condition.orEmpty()
            // shownAd was assigned just above, so the !! holds here. The listener is set while
            // holding the new ad object's lock.
            navAd = InterstitialManager(context, shownAd!!).apply {
                synchronized(this) { listener = interstitialManager }
            }

            val nav = smart.interstitialNavigation

            // Both values may be null when interstitialNavigation or its fields are missing.
            loadFrequencyConfig(nav?.nbScreensBetweenDisplay, nav?.maxDisplayDuringSession)

        }

        // Registered once the interstitial has its ids (adding it again changes nothing): an
        // observer added while the process is in the foreground gets onStart at once, so the first
        // interstitial loads now, and then on each return to the foreground. The observer is
        // removed in onCleared.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)

        // The collector runs in viewModelScope, so it stops when the ViewModel is cleared.
        viewModelScope.launch {
            interstitialManager.eventCollectCoroutine(this@MainViewModel)
        }
    }

    /**
     * Returns at the first failing gate. For example, with an interval of 30000, a lastShownTime
     * of 100000 and a current time of 120000, the gap is 20000 < 30000, so nothing loads. A null
     * lastShownTime counts as 0.
     */
    suspend fun refreshInterstitialIfNeeded() {
        val onboardingCompleted = onBoardingDao.isOnboardingCompleted()
        if (!onboardingCompleted) return
        if (interstitialManager.adState == ConsentGrantedState) return

        interstitialManager.blockConditions.setArticleContext(
            1,
            false,
            ArticleType.UNKNOWN
        )

        if (!interstitialManager.blockConditions.isAllowed(interstitialManager.screenHistory)) return

        val now = System.currentTimeMillis()
        val lastShown = interstitialManager.lastShownTime ?: 0L

        if (now - lastShown < interstitialManager.intervalMillis) return

        // The time is stored before loading, so another onStart within the interval stops at the
        // check above.
        interstitialManager.lastShownTime = System.currentTimeMillis()

        interstitialManager.coroutineScope.launch {
            interstitialManager.toolbarStateContinuation(this)
        }

        // After onCleared, navAd is null and this call is skipped.
        interstitialManager.navAd?.loadAd()
        interstitialManager.adsShownCount = 0
        interstitialManager.adsLoadedCount = 0
    }






    /**
     * The first call reads the stored flag, emits it, clears isFirstLaunch and launches itself
     * again. That second run finds the flag false and returns, and so do all later calls.
     */
    suspend fun observeOnboardingState() {


        if (isFirstLaunch) {
            val onboardingCompleted = onBoardingDao.isOnboardingCompleted()
            adsChannel.emit(OnBoardingStateEvent(onboardingCompleted))

            isFirstLaunch = false

            viewModelScope.launch {
                observeOnboardingState()
            }
        } else {
            return
        }
    }





    /**
     * Only onStart and onDestroy do any work. The other overrides just call the defaults.
     */
    val appLifecycleObserver = object : DefaultLifecycleObserver {



        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
        }

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)

            // Launched in viewModelScope because refreshInterstitialIfNeeded suspends on the DAO.
            viewModelScope.launch { refreshInterstitialIfNeeded() }
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)

        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)

        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)

        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            interstitialManager.apply {
                navAd?.interstitialView?.destroy()
                secondaryAd?.interstitialView?.destroy()
                coroutineScope.cancel()
            }
            // A cancelled scope's Job stays cancelled, so coroutines launched in these scopes
            // afterwards are cancelled at once.
            fentenoManager.coroutineScope.cancel()
            Fenteno.close()
            batchManager.scope.cancel()
            // The observer removes itself after releasing ads, scopes and Fenteno, so later
            // lifecycle events no longer reach this object.
            ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        }
    }

    /**
     * The observer is removed first, so no onStart can launch a refresh while the ad is being torn
     * down. Setting navAd to null also makes later loadAd calls no-ops.
     */
    override fun onCleared() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(appLifecycleObserver)
        interstitialManager.navAd?.interstitialView?.destroy()
        interstitialManager.navAd = null
        super.onCleared()
    }

}

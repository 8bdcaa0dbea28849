/*
 * Coordinates interstitial ads. It holds up to two ad managers, one for navigation and one
 * secondary, and decides from the current state, ad availability and last display time whether to
 * show one. State changes are published on a shared flow. Work runs as coroutines on an IO
 * supervisor scope owned by each instance: the constructor starts one at once, and each load
 * failure launches another. How often navigation ads may appear comes from remote values or from a
 * local override that loadFrequencyConfig reads.
 */
package app.tracking;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;
import app.dispatch2.Forwarder;
import ad.mediation2.PlacementKey;
import ads.player.InterstitialListener;
import ads.player.InterstitialManager;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class InterstitialAdManager implements InterstitialListener {
    public final BlockConditionManager blockConditions;
    public final AppPreferences preferences;
    public final PushOptInManager batchManager;
    /**
     * No replay and no buffer, with SUSPEND on overflow: an emit waits until every current
     * subscriber has taken the value, a value emitted with no subscribers is dropped, and a late
     * subscriber sees no earlier events.
     */
    public final MutableSharedFlow eventChannel;
    public final SharedFlow eventFlow;
    public final CoroutineContext scope;
    public final CoroutineScope coroutineScope;
    public List<String> screenHistory;
    /**
     * Compared by identity against the AdEvent singletons; null until a state is assigned.
     */
    public AdEvent adState;
    public String adUnitId;
    public InterstitialManager navAd;
    public InterstitialManager secondaryAd;
    public int navInterstitialEvery;
    public int navInterstitialMax;
    public int adsLoadedCount;
    public int adsShownCount;
    public PlacementKey pendingAd;
    public PlacementKey shownAd;
    public final long minIntervalMillis;
    public long intervalMillis;
    public Long lastShownTime;

    public InterstitialAdManager(BlockConditionManager blockConditionManager, PushOptInManager batchManager, AppPreferences sharedPreferencesManager) {
        this.blockConditions = blockConditionManager;
        this.batchManager = batchManager;
        this.preferences = sharedPreferencesManager;
        this.screenHistory = CollectionsKt.emptyList();
        this.scope = SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO());
        this.coroutineScope = CoroutineScopeKt.CoroutineScope(scope);
        this.eventChannel = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.eventFlow = FlowKt.asSharedFlow(eventChannel);
        // Five minutes, which is 300000 ms.
        this.intervalMillis = TimeUnit.MINUTES.toMillis(5L);
        this.minIntervalMillis = 1000L;
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateFavoritesUseCase(this));
        this.navInterstitialEvery = 3;
        this.navInterstitialMax = 3;
    }

    @Override
    public final void onLoadFailed(InterstitialManager manager, Exception exception) {
        EmitStateAction emitState = new EmitStateAction(this);
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, emitState);
    }

    public final void loadFrequencyConfig(Integer navScreensConfig, Integer navMaxConfig) {
        // With the local override flag on, the remote values are ignored entirely, and a missing
        // or -1 stored value falls back to 3. For example, screens stored as 5 and max unset give
        // every 5 screens, at most 3.
        if (this.preferences.sharedPreferences.getBoolean("key.override.nav.inter", false)) {
            Integer navScreens = this.preferences.getOverrideNavScreens();
            this.navInterstitialEvery = navScreens != null ? navScreens.intValue() : 3;
            Integer navMax = this.preferences.getOverrideNavMax();
            this.navInterstitialMax = navMax != null ? navMax.intValue() : 3;
            return;
        }
        // Without the override, a null remote value also falls back to 3.
        this.navInterstitialEvery = navScreensConfig != null ? navScreensConfig.intValue() : 3;
        this.navInterstitialMax = navMaxConfig != null ? navMaxConfig.intValue() : 3;
    }

    public final void showAdIfAllowed(boolean isFromNav) {
        if (isFromNav) {
            // Navigation requests go ahead only in ConsentGrantedState and when at least one of
            // the two ads reports availability; otherwise the call does nothing.
            if (Objects.equals(this.adState, AdEvent.ConsentGrantedState)) {
                InterstitialManager navAd = this.navAd;
                boolean adLoaded = true;
                if (navAd == null || !navAd.isAdAvailable()) {
                    InterstitialManager secondaryAd = this.secondaryAd;
                    if (secondaryAd == null || !secondaryAd.isAdAvailable()) {
                        adLoaded = false;
                    }
                }
                if (adLoaded) {
                    BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetupBackgroundAction(this));
                    return;
                }
                return;
            }
            return;
        }
        // Other requests check availability the same way, but they skip the state check and are
        // throttled by lastShownTime instead.
        boolean isAdAvailable = true;
        InterstitialManager navAd2 = this.navAd;
        if (navAd2 == null || !navAd2.isAdAvailable()) {
            InterstitialManager secondaryAd2 = this.secondaryAd;
            if (secondaryAd2 == null || !secondaryAd2.isAdAvailable()) {
                isAdAvailable = false;
            }
        }
        if (isAdAvailable) {
            Forwarder showAd = new Forwarder(this, 2);
            Long lastShownTime = this.lastShownTime;
            long minIntervalMillis = this.minIntervalMillis;
            // With no recorded time, the fallback is 1 + minIntervalMillis = 1001. Since 1001
            // minus the current epoch time is far below 1000, the ad is shown.
            long canShowAd = lastShownTime != null ? lastShownTime.longValue() : 1L + minIntervalMillis;
            long currentTime = System.currentTimeMillis();
            if (canShowAd - currentTime <= minIntervalMillis) {
                showAd.invoke();
            }
        }
    }

    /**
     * Whether the main screen, where interstitials are shown, is in use.
     */
    public boolean active;

    public final void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Marks an interstitial load in progress (ConsentGrantedState) from the given scope, so a
     * refresh started meanwhile is skipped.
     */
    public final void toolbarStateContinuation(CoroutineScope scope) {
        // The coroutine is a child of the caller's scope, not of this manager's, so cancelling
        // that scope cancels it.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EmitGrantedStateAction(this));
    }

    /**
     * Events published on eventChannel.
     */
    public abstract static class AdEvent {
        /**
         * Each state is a distinct anonymous singleton, so the identity comparison done by
         * Objects.equals is what tells them apart.
         */
        public static final AdEvent InitialState = new AdEvent() {};
        public static final AdEvent OptInResetState = new AdEvent() {};
        public static final AdEvent ConsentGrantedState = new AdEvent() {};
        public static final AdEvent ConsentDeniedState = new AdEvent() {};
        public static final AdEvent ConsentRevokedState = new AdEvent() {};
        public static final AdEvent AdLoaded = new AdEvent() {};
        public static final AdEvent AdShown = new AdEvent() {};
        public static final AdEvent AdFailed = new AdEvent() {};
    }
}

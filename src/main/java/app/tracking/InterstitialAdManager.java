package app.tracking;

import cf.CoroutineContext;
import app.dispatch2.Forwarder;
import ad.mediation2.PlacementKey;
import ads.player.InterstitialListener;
import ads.player.InterstitialManager;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Decides when interstitials may be shown, using consent state, ad load status and frequency
 * settings.
 */
public final class InterstitialAdManager implements InterstitialListener {
    public final BlockConditionManager blockConditions;
    public final AppPreferences preferences;
    public final BatchManager batchManager;
    public final ci.a0_2 eventChannel;
    public final ci.v_2 eventFlow;
    public final CoroutineContext scope;
    public final ei.d_2 coroutineScope;
    public List screenHistory;
    public AdState adState;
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

    public InterstitialAdManager(BlockConditionManager blockConditionManager, BatchManager batchManager, AppPreferences sharedPreferencesManager) {
        this.blockConditions = blockConditionManager;
        this.batchManager = batchManager;
        this.preferences = sharedPreferencesManager;
        this.screenHistory = ze.t_2.a;
        this.scope = pf.g0_2.b().plus(zh.g0_2.c);
        this.coroutineScope = x0.i_2.b(scope);
        this.eventChannel = p5.e_2.b(0, null, 7);
        this.eventFlow = new ci.v_2(eventChannel);
        // 5 minutes = 300000 ms, against a fixed minimum of 1000 ms.
        this.intervalMillis = TimeUnit.MINUTES.toMillis(5L);
        this.minIntervalMillis = 1000L;
        jj.b.z(coroutineScope, null, 0, new UpdateFavoritesUseCase(this, null), 3);
        // Defaults are used until loadFrequencyConfig runs.
        this.navInterstitialEvery = 3;
        this.navInterstitialMax = 3;
    }

    /**
     * Every load failure emits a state update; the failing manager and the exception are not used.
     */
    public final void onAdLoadFailed(InterstitialManager manager, Exception exception) {
        EmitStateAction emitState = new EmitStateAction(this, null);
        jj.b.z(coroutineScope, null, 0, emitState, 3);
    }

    /**
     * The stored override flag wins over the server values. Each missing value falls back to 3;
     * for example, an override with screens set to 5 and no max gives every=5, max=3.
     */
    public final void loadFrequencyConfig(Integer navScreensConfig, Integer navMaxConfig) {
        if (this.preferences.sharedPreferences.getBoolean("key.override.nav.inter", false)) {
            Integer navScreens = this.preferences.getOverrideNavScreens();
            this.navInterstitialEvery = navScreens != null ? navScreens.intValue() : 3;
            Integer navMax = this.preferences.getOverrideNavMax();
            this.navInterstitialMax = navMax != null ? navMax.intValue() : 3;
            return;
        }
        this.navInterstitialEvery = navScreensConfig != null ? navScreensConfig.intValue() : 3;
        this.navInterstitialMax = navMaxConfig != null ? navMaxConfig.intValue() : 3;
    }

    /**
     * From navigation, work is launched only when consent is GRANTED and one of the two ads is
     * loaded. Otherwise the ad is shown directly, subject to the timing check.
     */
    public final void showAdIfAllowed(boolean isFromNav) {
        if (isFromNav) {
            if (Objects.equals(this.adState, ConsentGrantedState.GRANTED)) {
                InterstitialManager navAd = this.navAd;
                boolean adLoaded = true;
                if (navAd == null || !navAd.isLoaded()) {
                    InterstitialManager secondaryAd = this.secondaryAd;
                    if (secondaryAd == null || !secondaryAd.isLoaded()) {
                        adLoaded = false;
                    }
                }
                if (adLoaded) {
                    jj.b.z(coroutineScope, null, 0, new SetupBackgroundAction(this, null), 3);
                    return;
                }
                return;
            }
            return;
        }
        boolean isAdAvailable = true;
        InterstitialManager navAd2 = this.navAd;
        if (navAd2 == null || !navAd2.isLoaded()) {
            InterstitialManager secondaryAd2 = this.secondaryAd;
            if (secondaryAd2 == null || !secondaryAd2.isLoaded()) {
                isAdAvailable = false;
            }
        }
        if (isAdAvailable) {
            Forwarder showAd = new Forwarder(this, 2);
            Long lastShownTime = this.lastShownTime;
            long minIntervalMillis = this.minIntervalMillis;
            long canShowAd = lastShownTime != null ? lastShownTime.longValue() : 1L + minIntervalMillis;
            long currentTime = System.currentTimeMillis();
            if (canShowAd - currentTime <= minIntervalMillis) {
                showAd.invoke();
            }
        }
    }
}

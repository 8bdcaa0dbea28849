/*
 * Builds an in-read ad on top of TeadsAd. At construction it picks its call-to-action, ad-choices,
 * close-button, title and sponsored assets out of the asset list. It then derives an AdRatio from
 * the player's ratio plus header and footer heights. onCreativeRatioUpdate recomputes that ratio,
 * passes it to the listener and relayouts the held view. The base class receives the listener
 * wrapped in a SessionController, while the raw listener is kept for ratio updates. Closing and
 * credit hiding are posted to the main thread.
 */
package assets.cleanup;

import android.content.Context;

import com.google.android.gms.internal.ads.ob1;
import com.quarilor.android.R;

import app.session.SessionController;

import java.util.Iterator;
import java.util.UUID;

import util.ContextColors;

import tv.teads.sdk.AdRatio;
import tv.teads.sdk.InReadAdBaseListener;
import tv.teads.sdk.core.TeadsAd;
import tv.teads.sdk.core.components.AssetComponent;
import tv.teads.sdk.core.components.TextComponent;
import tv.teads.sdk.core.model.AssetType;
import tv.teads.sdk.renderer.InReadAdView;

import app.measurement2.RemoteDataSource;

import adassets.AdChoicesAsset;
import adassets.CloseButtonAsset;
import kotlin.jvm.internal.Intrinsics;
import integration.IntegrationTypes;
import links.LifecycleLink;
import logging.LoggerSet;
import placement.PlacementSettings;
import app.endscreen.BaseAdComponent;
import tasks.Callback;
import threads.MainThread;

public final class InReadAd extends TeadsAd implements ArticleQueryCallable {
    public final InReadAdBaseListener adListener;
    public final int footerHeight;
    public final TextComponent titleComponent;
    public final TextComponent sponsoredComponent;
    public final TextComponent callToActionText;
    public final AdChoicesAsset adChoicesComponent;
    public final CloseButtonAsset closeButtonComponent;
    public RemoteDataSource adViewHolder;
    public AdRatio adRatio;
    public LifecycleLink lifecycleLink;

    public InReadAd(Context context, LoggerSet sumoLogger, tv.teads.sdk.core.e_2 adCore, PlacementSettings settings, String id, UUID configuration, InReadAdBaseListener adListener) {
        super(context, sumoLogger, adCore, settings, id, configuration);

        Object sponsoredComponent;
        Object titleComponent;
        Object closeButtonComponent;
        Object adChoicesComponent;
        Object callToActionText;

        this.adListener = adListener;

        // Each asset is found by a first-match scan over getAssetsComponents() that must match
        // both the AssetType and the class. A later duplicate of a type is ignored, and when
        // nothing matches the loop leaves the variable null.
        Iterator it = getAssetsComponents().iterator();
        while (true) {
            if (!it.hasNext()) {
                callToActionText = null;
                break;
            }
            callToActionText = it.next();
            AssetComponent assetComponent = (AssetComponent) callToActionText;
            if (assetComponent.getType() == AssetType.CALL_TO_ACTION && (assetComponent instanceof TextComponent)) {
                break;
            }
        }
        this.callToActionText = (TextComponent) callToActionText;

        Iterator it2 = getAssetsComponents().iterator();
        while (true) {
            if (!it2.hasNext()) {
                adChoicesComponent = null;
                break;
            }
            adChoicesComponent = it2.next();
            AssetComponent assetComponent2 = (AssetComponent) adChoicesComponent;
            if (assetComponent2.getType() == AssetType.AD_CHOICES && (assetComponent2 instanceof AdChoicesAsset)) {
                break;
            }
        }
        // the ad choices asset is required
        Intrinsics.checkNotNull(adChoicesComponent);
        // Only this asset is checked, so the call-to-action, close button, title and sponsored
        // fields may stay null.
        this.adChoicesComponent = (AdChoicesAsset) adChoicesComponent;

        Iterator it3 = getAssetsComponents().iterator();
        while (true) {
            if (!it3.hasNext()) {
                closeButtonComponent = null;
                break;
            }
            closeButtonComponent = it3.next();
            AssetComponent assetComponent3 = (AssetComponent) closeButtonComponent;
            if (assetComponent3.getType() == AssetType.CLOSE_BUTTON && (assetComponent3 instanceof CloseButtonAsset)) {
                break;
            }
        }
        this.closeButtonComponent = (CloseButtonAsset) closeButtonComponent;

        // One dimension resource, converted to int through ContextColors.roundToInt, serves as
        // both the header height and the footer height.
        int dimen = ContextColors.roundToInt(context.getResources().getDimension(R.dimen.teads_inread_footer_header_height));
        this.footerHeight = dimen;

        Iterator it4 = getAssetsComponents().iterator();
        while (true) {
            if (!it4.hasNext()) {
                titleComponent = null;
                break;
            }
            titleComponent = it4.next();
            AssetComponent assetComponent4 = (AssetComponent) titleComponent;
            if (assetComponent4.getType() == AssetType.TITLE && (assetComponent4 instanceof TextComponent)) {
                break;
            }
        }
        this.titleComponent = (TextComponent) titleComponent;

        Iterator it5 = getAssetsComponents().iterator();
        while (true) {
            if (!it5.hasNext()) {
                sponsoredComponent = null;
                break;
            }
            sponsoredComponent = it5.next();
            AssetComponent assetComponent5 = (AssetComponent) sponsoredComponent;
            if (assetComponent5.getType() == AssetType.SPONSORED && (assetComponent5 instanceof TextComponent)) {
                break;
            }
        }
        this.sponsoredComponent = (TextComponent) sponsoredComponent;

        // header and footer only take space when their text asset exists
        this.adRatio = new AdRatio(requirePlayerComponent().input.ratio, titleComponent == null ? 0 : dimen, sponsoredComponent == null ? 0 : dimen);
        // The base class gets the SessionController wrapper, whereas onCreativeRatioUpdate calls
        // adListener directly.
        setAdListener(new app.session.SessionController(adListener));
    }

    /**
     * Returns the inner player component. When there is none, Intrinsics.checkNotNull fails with a
     * NullPointerException, and the constructor relies on this for the initial ratio.
     */
    public final BaseAdComponent requirePlayerComponent() {
        BaseAdComponent innerPlayerComponent = getInnerPlayerComponent();
        Intrinsics.checkNotNull(innerPlayerComponent);
        return innerPlayerComponent;
    }

    /**
     * The int is first passed to ob1.o under the name integrationType. A
     * notifyAdIntegration('...') script is then sent through the ad core, carrying the type's name
     * after com.bumptech.glide.e_2.a.
     */
    public final void notifyIntegrationType(int i) {
        ob1.o(i, "integrationType");
        tv.teads.sdk.core.e_2 adCore = getAdCore();
        adCore.b_4.c(tv.teads.sdk.core.e_2.c("notifyAdIntegration('" + com.bumptech.glide.e_2.a(IntegrationTypes.nameOf(i)) + "')"));
    }

    @Override
    public final void closeAd() {
        // The lifecycle link callback is posted only when a link is attached. super.closeAd() runs
        // right away, without waiting for the posted work.
        LifecycleLink link = this.lifecycleLink;
        if (link != null) {
            MainThread.post(new Callback(link, 24));
        }
        super.closeAd();
    }

    @Override
    public final void hideCredits() {
        // The work runs later on the main thread, not within this call.
        MainThread.post(new Callback(this, 19));
    }

    @Override
    public final void onCreativeRatioUpdate(float currentRatio) {
        // Header and footer follow the constructor's rule. For example, currentRatio 1.5 with only
        // a sponsored asset gives AdRatio(1.5, 0, footerHeight).
        this.adRatio = new AdRatio(currentRatio, this.titleComponent == null ? 0 : this.footerHeight, this.sponsoredComponent == null ? 0 : this.footerHeight);
        this.adListener.onAdRatioUpdate(this.adRatio);
        // The relayout lets the InReadAdView take up the new ratio, and it is skipped while no
        // view holder is attached.
        RemoteDataSource container = this.adViewHolder;
        if (container != null) {
            InReadAdView adView = (InReadAdView) container.view;
            adView.requestLayout();
        }
    }
}

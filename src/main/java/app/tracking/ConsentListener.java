/*
 * Listens for consent-SDK events and pushes the user's current vendor choices to each integration.
 * Readiness and every consent change both run updateVendorConsent. That method checks several
 * AuthContext vendor IDs against the globally enabled vendors and runs the granted or denied
 * callback for each one. Between those checks it queues two privacy-context updates on the
 * analytics tracker. buildWebViewUrl passes the same consent state to web content, and any
 * Throwable from the SDK calls is rethrown unchanged through sneakyThrow.
 */
package app.tracking;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import app.analytics.EventBuilder;
import app.analytics.EventType;
import app.analytics.PrivacyRule;
import app.analytics.Tracker;
import bb.ClientCredentials;
import f.FacebookHandlers;
import io.didomi.sdk.Didomi;
import io.didomi.sdk.events.ConsentChangedEvent;
import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.events.ShowNoticeEvent;
import io.didomi.sdk.events.ShowPreferencesEvent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import kotlin.jvm.functions.Function0;

public final class ConsentListener extends EventListener {
    public final Context context;
    public final AppPreferences preferences;
    public final AnalyticsTracker analyticsManager;
    public final ClientCredentials environment;
    public final Didomi didomi;
    public AppCompatActivity activity;
    /**
     * Sent to Piano as an "exempt" privacy rule for all events ("*"), as the rule's forbiddenProperties.
     */
    public final String[] exemptPrivacyKeys;
    /**
     * Sent the same way but as the rule's allowedProperties.
     */
    public final String[] trackedPianoParams;

    public ConsentListener(Context context, AnalyticsTracker analyticsTracker, ClientCredentials environment, AppPreferences preferences) {
        this.context = context;
        this.analyticsManager = analyticsTracker;
        this.environment = environment;
        this.preferences = preferences;
        // The SDK singleton is fetched once at construction and reused by every method.
        this.didomi = Didomi.Companion.getInstance();
        this.exemptPrivacyKeys = new String[]{
                "id_tracking",
                "user_id",
                "user_topics",
                "user_newsletters",
                "user_pushs"
        };
        this.trackedPianoParams = new String[]{
                "article_premium",
                "chars_count",
                "code_insee_commune",
                "commune_name",
                "content_site",
                "d:date_modification",
                "d:date_publication",
                "dossier",
                "edition",
                "id_article",
                "id_dossier",
                "transaction_id",
                "keywords",
                "lea_formules",
                "lea_idpack",
                "leviers",
                "page_chapter1",
                "page_chapter2",
                "page_chapter3",
                "page_name",
                "page_technology",
                "page_type",
                "rubrique",
                "rubriques",
                "stcDevice",
                "type_abo",
                "type_abonne",
                "type_achat",
                "type_article",
                "profile_article",
                "type_auteur",
                "type_user",
                "user_category",
                "page",
                "app_sessionid",
                "click_category",
                "click_label",
                "click_action",
                "click_place",
                "click",
                "click_action",
                "click_chapter1",
                "click_chapter2",
                "click_chapter3",
                "click_full_name"
        };
    }

    public final String buildWebViewUrl(String url) {
        try {
            Didomi didomi = this.didomi;
            // Returns null until the SDK is ready; otherwise the consent query string follows a
            // "?", so a URL that already has a query would end up with two "?" separators.
            return didomi.isReady() ? url + "?" + didomi.getQueryStringForWebView() : null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void applyConsent(AuthContext authContext, Function0 onGranted, Function0 onDenied) {
        try {
            // Consent counts as granted only when the vendor's ID is in the set of vendors enabled
            // under global consent; exactly one of the two callbacks runs per call.
            if (didomi.getUserStatus().getVendors().getGlobalConsent().getEnabled().contains(authContext.vendorId)) {
                onGranted.invoke();
            } else {
                onDenied.invoke();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void updateVendorConsent() {
        // Vendors are handled in a fixed order: this one first, then the two privacy rules, then
        // the remaining three vendors. Each applyConsent call is independent, but an exception
        // from one stops everything after it.
        applyConsent(AuthContext.BATCH,
                new ConsentActionLambda(this, 0),
                new ConsentActionLambda(this, 1)
        );
        Context context = this.context;
        Tracker pianoAnalytics = Tracker.getInstance(context);
        String[] privacyModes = {"exempt"};
        EventType updateType = EventType.UPDATE_PRIVACY_CONTEXT;
        String[] exemptPrivacyKeys = this.exemptPrivacyKeys;
        // The key array becomes a HashSet keyed by the wildcard event, so a key listed twice is
        // kept only once; with no keys, the rule is not queued.
        if (exemptPrivacyKeys != null && exemptPrivacyKeys.length != 0) {
            String[] events = {"*"};
            String privacyMode = privacyModes[0];
            HashMap map = new HashMap<>();
            map.put(events[0], new HashSet<>(Arrays.asList(exemptPrivacyKeys)));
            PrivacyRule privacyRule = new PrivacyRule(privacyMode);
            privacyRule.forbiddenProperties = map;
            EventBuilder update = new EventBuilder();
            update.privacyRule = privacyRule;
            pianoAnalytics.eventStore.enqueueTask(updateType, update);
        }
        Tracker pianoAnalytics1 = Tracker.getInstance(context);
        String[] privacyModes1 = {"exempt"};
        String[] trackedPianoParams = this.trackedPianoParams;
        if (trackedPianoParams != null && trackedPianoParams.length != 0) {
            String[] events = {"*"};
            String privacyMode = privacyModes1[0];
            HashMap map = new HashMap<>();
            map.put(events[0], new HashSet<>(Arrays.asList(trackedPianoParams)));
            PrivacyRule privacyRule = new PrivacyRule(privacyMode);
            privacyRule.allowedProperties = map;
            EventBuilder update = new EventBuilder();
            update.privacyRule = privacyRule;
            // This rule is queued after the first one, so the forbidden set is sent before the
            // allowed set.
            pianoAnalytics1.eventStore.enqueueTask(updateType, update);
        }
        applyConsent(AuthContext.PIANO,
                new ConsentActionLambda(this, 4),
                new ConsentActionLambda(this, 5)
        );
        applyConsent(AuthContext.FIREBASE,
                new ConsentActionLambda(this, 2),
                new ConsentActionLambda(this, 3)
        );
        applyConsent(AuthContext.FACEBOOK,
                FacebookHandlers.onGranted,
                FacebookHandlers.onDenied
        );
    }

    /**
     * Once the consent SDK is ready, the stored choices are applied to every vendor.
     */
    public final void onDidomiReady() {
        updateVendorConsent();
    }

    @Override
    public final void consentChanged(ConsentChangedEvent event) {
        // Each change runs the full sequence again, so callbacks for unchanged vendors are invoked
        // again as well.
        updateVendorConsent();
    }

    @Override
    public final void showNotice(ShowNoticeEvent event) {
        super.showNotice(event);
    }

    @Override
    public final void showPreferences(ShowPreferencesEvent event) {
        super.showPreferences(event);
    }

    /**
     * Rethrows any Throwable without wrapping it. T is inferred as an unchecked type at the call
     * sites, so checked exceptions escape without a throws clause. The declared RuntimeException
     * return type lets callers write throw sneakyThrow(...), but the method never actually
     * returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

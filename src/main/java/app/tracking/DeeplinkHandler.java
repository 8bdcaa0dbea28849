/*
 * Processes the intent stored in pendingIntent. Every data URI is first reported to the analytics
 * manager. Only the "newsreader" scheme is then routed, by a switch on the host, to an article
 * pager, a navigation destination, a bottom-bar tab, a Custom Tab or the Fenteno SDK. The boolean
 * result tells the caller whether a route actually completed. pendingIntent is cleared once its
 * URI has been processed, so the same link is not routed again on the next call.
 */
package app.tracking;

import android.content.Intent;
import android.net.Uri;
import android.view.Menu;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;

import app.dialog.AccountConnectionAction;
import app.dialog.FavoriteAction;
import app.dispatch2.SwitchedAction;
import app.helpers.SharedHelpers;
import app.spotlight.ItemFactoryKt;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quarilor.android.R;
import com.quarilor.android.presentation.ui.main.MainActivity;

import io.fenteno.ext.Fenteno;

import java.util.List;
import java.util.Objects;
import kotlin.text.StringsKt;

/**
 * Routes a pending "newsreader" deeplink to a screen, a bottom tab, a Custom Tab or Fenteno.
 */
public final class DeeplinkHandler {
    public final FentenoManager fentenoManager;
    public final AnalyticsTracker pianoAnalyticsManager;
    /**
     * Set from outside before handleDeeplink runs; read again for each derived value below and
     * reset to null after a URI is processed.
     */
    public Intent pendingIntent;

    /**
     * @param fentenoManager The manager used for deeplinks whose host is 'ply'.
     * @param pianoAnalyticsManager The analytics manager notified of incoming deeplinks.
     */
    public DeeplinkHandler(
            FentenoManager fentenoManager,
            AnalyticsTracker pianoAnalyticsManager
    ) {
        this.fentenoManager = fentenoManager;
        this.pianoAnalyticsManager = pianoAnalyticsManager;
    }

    public final boolean handleDeeplink(MainActivity mainActivity, NavController navController, BottomNavigationView bottomNavView) {
        // Stays false unless a branch actually opens something, so an unknown host, a non-numeric
        // segment or an unmatched path all return false.
        boolean deeplinkHandled = false;
        Intent intent = pendingIntent;
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                // A failing tracking call must not prevent the deeplink from being handled.
                SwitchedAction trackDeeplink = new SwitchedAction(3, pianoAnalyticsManager, uri);
                try {
                    trackDeeplink.invoke();
                } catch (Exception e) {
                }

                NavDirections navDirections = null;
                // Any other scheme is only tracked, then cleared, and the call returns false.
                if (Objects.equals(uri.getScheme(), "newsreader")) {
                    Intent hostIntent = pendingIntent;
                    Uri hostData;
                    // The host, last path segment and URL target are all read from pendingIntent
                    // rather than from the local uri; pendingIntent has not changed at this point,
                    // so they describe the same URI.
                    String host = (hostIntent == null || (hostData = hostIntent.getData()) == null) ? null : hostData.getHost();
                    Intent segmentIntent = pendingIntent;
                    Uri segmentData;
                    List<String> pathSegments;
                    // For a URI with host "element" and path "/123" this gives "123"; a URI with
                    // no path segments gives null.
                    String lastPathSegment = (segmentIntent == null || (segmentData = segmentIntent.getData()) == null || (pathSegments = segmentData.getPathSegments()) == null) ? null : (String) kotlin.collections.CollectionsKt.lastOrNull(pathSegments);
                    Intent urlIntent = pendingIntent;
                    Uri urlData;
                    String uriString;
                    // Drops the prefix of the "url" host to leave the wrapped address; a string
                    // without that prefix is returned unchanged.
                    String targetUrl = (urlIntent == null || (urlData = urlIntent.getData()) == null || (uriString = urlData.toString()) == null) ? null : StringsKt.removePrefix(uriString, "newsreader://url/");
                    if (host != null) {
                        // The switch compares String.hashCode values, and each case re-checks
                        // equals because different strings can share a hash.
                        switch (host.hashCode()) {
                            case -1662836996:
                                if (host.equals("element") && lastPathSegment != null) {
                                    // A non-numeric segment such as "abc" gives null and leaves
                                    // the link unhandled; a number opens a one-item article pager
                                    // at position 0.
                                    Integer articleId = StringsKt.toIntOrNull(lastPathSegment);
                                    if (articleId != null) {
                                        SharedHelpers.openArticlePager(mainActivity, 0, new int[]{articleId});
                                        deeplinkHandled = true;
                                    }
                                }
                                break;
                            case -887328209:
                                if (host.equals("system") && Objects.equals(lastPathSegment, "about")) {
                                    // Only the "about" segment of the "system" host is routed; any
                                    // other segment leaves the link unhandled.
                                    navController.navigate(new ActionOnlyNavDirections(R.id.action_to_accountAboutFragment));
                                    deeplinkHandled = true;
                                }
                                break;
                            case -881387426:
                                if (host.equals("tabbar") && lastPathSegment != null) {
                                    Integer tabNumber = StringsKt.toIntOrNull(lastPathSegment);
                                    if (tabNumber != null) {
                                        Menu menu = bottomNavView.getMenu();
                                        // Tab numbers in the link start at 1: tab 1 selects menu
                                        // index 0, while on a four-item bar tab 5 maps to index 4,
                                        // fails the range check and is ignored.
                                        int tabIndex = tabNumber - 1;
                                        if (tabIndex >= 0 && tabIndex <= menu.size() - 1) {
                                            TabSelectAction selectTab = new TabSelectAction(menu, tabIndex, bottomNavView, 0);
                                            // Posted on the bar, so on a cold start it runs after
                                            // MainActivity's ActivityRunnable (kind 1) has joined
                                            // the tabs to the navigation and the tab opens.
                                            bottomNavView.post(() -> {
                                                try {
                                                    selectTab.invoke();
                                                } catch (Exception e) {
                                                }
                                            });
                                            // Counted as handled as soon as the selection is
                                            // posted, before it runs; an exception thrown while it
                                            // runs is swallowed.
                                            deeplinkHandled = true;
                                        }
                                    }
                                }
                                break;
                            case 111101:
                                if (host.equals("ply")) {
                                    Intent plyIntent = pendingIntent;
                                    Uri plyUri = plyIntent != null ? plyIntent.getData() : null;
                                    FentenoManager fentenoManager = this.fentenoManager;
                                    // The default result handler is set again on every "ply" link,
                                    // before Fenteno checks it.
                                    Fenteno.setDefaultPresentationResultHandler(new PresentationResultHandler(fentenoManager, 1));
                                    if (plyUri != null) {
                                        // The handled status is whatever Fenteno reports; a
                                        // null URI leaves it false.
                                        deeplinkHandled = Fenteno.isDeeplinkHandled(plyUri);
                                    }
                                }
                                break;
                            case 116079:
                                if (host.equals("url") && targetUrl != null) {
                                    Uri parse = Uri.parse(targetUrl);
                                    // The target opens in a Custom Tab over the activity;
                                    // Uri.parse does no validation, so a malformed target still
                                    // reaches launchUrl.
                                    new CustomTabsIntent.Builder().build().launchUrl(mainActivity, parse);
                                    deeplinkHandled = true;
                                }
                                break;
                            case 3599307:
                                if (host.equals("user")) {
                                    if (lastPathSegment != null) {
                                        // Maps the last segment to a destination; an unknown or
                                        // missing segment leaves navDirections null, so nothing
                                        // navigates and the link stays unhandled.
                                        switch (lastPathSegment) {
                                            case "account":
                                                navDirections = new ActionOnlyNavDirections(R.id.action_to_accountFragment);
                                                break;
                                            case "login":
                                                navDirections = new AccountConnectionAction(false);
                                                break;
                                            case "personalization":
                                                navDirections = new FavoriteAction(false);
                                                break;
                                            case "pushs_optins":
                                                navDirections = new ActionOnlyNavDirections(R.id.action_to_dorsaFenFragment);
                                                break;
                                            default:
                                                navDirections = null;
                                                break;
                                        }
                                    }
                                    if (navDirections != null) {
                                        navController.navigate(navDirections);
                                        deeplinkHandled = true;
                                    }
                                }
                                break;
                            case 2115146293:
                                if (host.equals("hierarchy") && lastPathSegment != null) {
                                    // Any non-null segment navigates here; the segment is not
                                    // checked before it is passed on.
                                    navController.navigate(ItemFactoryKt.create("Chargement...", lastPathSegment, 120));
                                    deeplinkHandled = true;
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
                // Reached only when the intent had a data URI, whether or not a route matched; an
                // intent without data stays pending for the next call.
                pendingIntent = null;
            }
        }
        return deeplinkHandled;
    }
}

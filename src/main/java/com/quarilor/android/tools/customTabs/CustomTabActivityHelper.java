/*
 * Opens a URI in a Custom Tab when at least one installed service answers the Custom Tabs
 * connection action, and otherwise hands it to the caller's fallback; with no such service and a
 * null fallback, nothing opens.
 */
package com.quarilor.android.tools.customTabs;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsService;

import java.util.List;

/**
 * Opens a page in a Custom Tab when a browser offers them, else through the caller's fallback.
 */
public class CustomTabActivityHelper {

    public interface CustomTabFallback {
        void openUri(Activity activity, Uri uri);
    }

    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri, CustomTabFallback fallback) {
        List<ResolveInfo> services = activity.getPackageManager().queryIntentServices(
                new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION), 0);
        // An empty query result means no browser offers Custom Tabs, so launchUrl is not
        // attempted.
        if (services.isEmpty()) {
            if (fallback != null) {
                fallback.openUri(activity, uri);
            }
        } else {
            customTabsIntent.launchUrl(activity, uri);
        }
    }
}

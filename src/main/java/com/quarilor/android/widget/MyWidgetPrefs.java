/*
 * Stores and reads the feed URL used by the widget in a private SharedPreferences file. When
 * nothing has been saved, it falls back to Constant.URL_BASE followed by a fixed relative path.
 */
package com.quarilor.android.widget;

import android.content.Context;
import android.content.SharedPreferences;

import com.quarilor.android.application.Constant;

public class MyWidgetPrefs {
    private static final String PREFS_WIDGETS = "PREFS_WIDGET";
    private static final String PREF_URL = "PREF_URL_LAST_ITEMS";
    private static final String DEFAULT_URL = "json-mobile/rubriques/?path=tb:www:actualite";

    public static String getUrl(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_WIDGETS, Context.MODE_PRIVATE);
        // The default is rebuilt on each read and is not written back, so it only applies until
        // setUrl stores a value.
        return prefs.getString(PREF_URL, Constant.URL_BASE + DEFAULT_URL);
    }

    public static void setUrl(Context context, String url) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_WIDGETS, Context.MODE_PRIVATE);
        prefs.edit().putString(PREF_URL, url).apply();
    }
}

package com.quarilor.android.application;

import android.content.Context;

import bb.ClientCredentialsImpl;

/**
 * Screen facts (filled by App.initScreen) and the addresses of the earlier generation's JSON feed.
 * The addresses hang off the content server's base URL setting (quarilor.articlesBaseUrl), read
 * again each time the app starts (App.init).
 */
public class Constant {

    public static boolean IS_TABLET = false;
    public static boolean IS_TABLET_XLARGE = false;
    public static int SCREEN_WIDTH = 0;
    public static float SCREEN_DENSITY = 1f;

    public static final String PREFS = "telegramme_prefs";
    public static final String PREF_PREPROD = "data_preprod";

    private static ClientCredentialsImpl sSettings;

    public static String URL_BASE;
    public static String URL_BASE_WEBVIEW;
    public static String URL_CONFIG;
    public static String URL_CONFIG_DATE;
    public static String URL_TONIGHT_ASSETS;
    public static String URL_TONIGHT_EDITION;
    public static String URL_TONIGHT_EDITION_AUTOLOG;

    static {
        readSettings();
    }

    static void readSettings() {
        sSettings = new ClientCredentialsImpl();
        URL_BASE = sSettings.getArticlesBaseUrl();
        URL_BASE_WEBVIEW = URL_BASE;
        URL_CONFIG = URL_BASE + "json-mobile/config/";
        URL_CONFIG_DATE = URL_BASE + "json-mobile/config/date/";
        URL_TONIGHT_ASSETS = URL_BASE + "json-mobile/soir/assets/";
        URL_TONIGHT_EDITION = URL_BASE + "soir/?";
        URL_TONIGHT_EDITION_AUTOLOG = URL_BASE + "soir/?idsso=[IDSSO]&token=[TOKEN]&dest=";
    }

    /** The push key: the pre-production one once App.handleDataToggle has switched to it. */
    public static String getUseBatchApiKeyPreprod() {
        Context context = App.getInstance().getApplicationContext();
        boolean preprod = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(PREF_PREPROD, false);
        return preprod ? System.getProperty("quarilor.batchApiKeyPreprod", sSettings.getBatchApiKey()) : sSettings.getBatchApiKey();
    }
}

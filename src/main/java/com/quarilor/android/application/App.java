package com.quarilor.android.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.pixplicity.easyprefs.library.Prefs;
import com.quarilor.android.tools.Utils;
import com.quarilor.android.tools.stats.xiti.XitiManager;

import bb.ClientCredentialsImpl;

/**
 * The earlier generation's application object: the Volley request queue of tools.Parser, the
 * screen metrics in Constant, and whether the app is running. The process's Application
 * (TelegrammeApplication) hands itself over through init.
 */
public class App {

    private static App sInstance;

    private final Application mApplication;
    private RequestQueue mRequestQueue;

    private App(Application application) {
        mApplication = application;
        application.registerActivityLifecycleCallbacks(ActivityLifecycle.start());
        new Prefs.Builder().setContext(application).setMode(Context.MODE_PRIVATE)
                .setPrefsName(application.getPackageName()).setUseDefaultSharedPreference(true).build();
        readScreen(application.getResources());
        ClientCredentialsImpl settings = new ClientCredentialsImpl();
        XitiManager.init(settings.getCollectDomain(), settings.getSiteId(), Utils.isTablet(application));
    }

    public static void init(Application application) {
        Constant.readSettings();
        sInstance = new App(application);
    }

    public static App getInstance() {
        return sInstance;
    }

    public Context getApplicationContext() {
        return mApplication;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(mApplication);
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        request.setTag(tag);
        getRequestQueue().add(request);
    }

    /** Whether an activity of the app is alive. */
    public boolean isAppExist() {
        return ActivityLifecycle.get().hasActivities();
    }

    /** Stores the screen's width, density and size class in Constant (also done when the app starts). */
    public void initScreen(Activity activity) {
        readScreen(activity.getResources());
    }

    private static void readScreen(Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Constant.SCREEN_WIDTH = metrics.widthPixels;
        Constant.SCREEN_DENSITY = metrics.density;
        int smallestWidth = resources.getConfiguration().smallestScreenWidthDp;
        Constant.IS_TABLET = smallestWidth >= 600;
        Constant.IS_TABLET_XLARGE = smallestWidth >= 720;
    }

    /** Switches between the production and the pre-production data (push key), stored for the next start. */
    public static void handleDataToggle(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences(Constant.PREFS, Context.MODE_PRIVATE);
        boolean preprod = !preferences.getBoolean(Constant.PREF_PREPROD, false);
        preferences.edit().putBoolean(Constant.PREF_PREPROD, preprod).apply();
        Toast.makeText(activity, preprod ? "Pre-production data" : "Production data", Toast.LENGTH_SHORT).show();
    }
}

/*
 * Wraps the AT Internet tracker. init() configures the default tracker with log and site values,
 * builds a shared device custom object and widens the exempt-mode privacy buffer; the send methods
 * then attach that object to screen views and gestures. init() must run before any send or user-id
 * call because mTracker and mStcDevice stay null until then; the send methods catch and print any
 * exception, including that null case, instead of throwing.
 */
package com.quarilor.android.tools.stats.xiti;

import com.atinternet.tracker.ATInternet;
import com.atinternet.tracker.CustomVar;
import com.atinternet.tracker.Gesture;
import com.atinternet.tracker.Privacy;
import com.atinternet.tracker.Screen;
import com.atinternet.tracker.Tracker;
import com.atinternet.tracker.UserIdCallback;

import java.text.Normalizer;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Xiti manager
 */
public class XitiManager {

    public static final String LOG_TAG = XitiManager.class.getSimpleName();

    /**
     * Set by init() and read by the send and user-id methods.
     */
    private static Tracker mTracker;
    private static Map<String, Object> mStcDevice;

    public static void init(String log, String site, boolean isTablet) {
        Map<String, Object> mParams = new HashMap<>();
        mParams.put("log", log);
        mParams.put("site", site);

        mTracker = ATInternet.getInstance().getDefaultTracker();
        mTracker.setConfig(mParams, null);

        mStcDevice = createStcDeviceObject(isTablet);

        //Parameters still sent in exempt visitor mode
        Privacy.extendIncludeBuffer( Privacy.VisitorMode.Exempt,
                "ref", "xto", "os", "stc/device",
                "stc/lifecycle/sessionId", "stc/certif/platform",
                "stc/certif/device",
                "x1" );
    }

    /**
     * add STATS+ CUSTOM OBJECT
     */
    private static Map<String, Object> createStcDeviceObject(boolean isTablet) {
        // Example: true gives a top-level device of "APPtablet" and certif {device: "tablet",
        // platform: "app"}.
        String isTabletValue = isTablet ? "tablet" : "smartphone";
        Map<String, Object> stcDevice = new HashMap<>();
        stcDevice.put("device", "APP" + isTabletValue);
        Map<String, String> stcDeviceCertif = new HashMap<>();
        stcDeviceCertif.put("device", isTabletValue);
        stcDeviceCertif.put("platform", "app");
        stcDevice.put("certif", stcDeviceCertif);
        return stcDevice;
    }

    /**
     * Send page to Xiti
     */
    public static void sendXitiPage(String level2, String mPageName) {
        // Null arguments skip the hit silently instead of sending a screen with no name or
        // chapter.
        if (level2 == null || mPageName == null) return;

        try {
            Screen mScreen = mTracker.Screens().add(mPageName).setLevel2(level2);

            mScreen.CustomObjects().add(mStcDevice);
            mScreen.sendView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Send an article to Xiti
     */
    public static void sendXitiArticle(String chapter, String articleTitle, long articleId) {
        try {
            Screen mScreen = mTracker.Screens().add(articleTitle).setLevel2(chapter);

            mScreen.CustomObjects().add(mStcDevice);
            // Custom variable slot 1 carries the article id as text, so 42 is sent as "42".
            mScreen.CustomVars().add(1, String.valueOf(articleId), CustomVar.CustomVarType.App);

            mScreen.sendView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendXitiEvent(String eventTitle) {
        if (eventTitle == null) return;

        try {
            Gesture lGesture = mTracker.Gestures().add(eventTitle);
            lGesture.CustomObjects().add(mStcDevice);
            lGesture.sendTouch();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getFormattedName(String text) {
        if (text == null || text.isEmpty()) return null;

        // Lowercases with the default locale, splits accented letters into base letter plus
        // combining mark (NFD) and removes the marks, then turns every non-word character into a
        // hyphen, e.g. "Élan Vital!" becomes "elan-vital-".
        String normalizedName = Normalizer.normalize(text.toLowerCase(Locale.getDefault()), Normalizer.Form.NFD);
        return normalizedName.replaceAll("[\u0300-\u036F]", "").replaceAll("[^\\w]", "-");
    }

    /**
     * Asynchronous form: the tracker hands the id to the callback, while the overload below
     * returns it synchronously.
     */
    public static void getUserId(final UserIdCallback callback) {
        mTracker.getUserId(callback);
    }

    public static String getUserId() {
        return mTracker.getUserIdSync();
    }

    public static String addAttrsToUrl(String baseUrl) {
        String url = baseUrl;
        // With "page?" and id ab12 the result is "page?xtidc=ab12&xtsd=" plus the fixed value; a
        // base without a trailing "?" gets "&" before the id instead.
        url += url.endsWith("?") ? "" : "&";

        String xtidc = getUserId();

        url += (xtidc != null ? "xtidc=" + xtidc : "") + "&xtsd=474471";
        return url;
    }

}

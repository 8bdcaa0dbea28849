package com.quarilor.android.tools.stats.firebase;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quarilor.android.application.App;
import com.quarilor.android.objects.User;
import com.quarilor.android.tools.UserManager;

public class FirebaseAnalyticsManager {

    private static final FirebaseAnalytics firebaseAnalytics;

    static {
        // Runs the first time the class is used, so App.getInstance() must already be set by then.
        firebaseAnalytics = FirebaseAnalytics.getInstance(App.getInstance().getApplicationContext());
    }

    /**
     * Method used to enable or disable the Analytics SDK
     */
    public static void setAnalyticsEnabled(boolean enabled) {
        firebaseAnalytics.setAnalyticsCollectionEnabled(enabled);
    }

    /**
     * Send log to Firebase Analytics
     *
     * @param logName event name, see LogName
     * @param params event parameters
     */
    public static void send(String logName, Bundle params) {
        firebaseAnalytics.logEvent(logName, params);
    }

    /**
     * Send an informations event for user
     */
    public static void sendIdSsoIfNecessary() {
        // Nothing is sent when no user is loaded.
        User user = UserManager.getInstance().mUser;
        if (user != null) {
            Bundle params = new Bundle();
            // The id is only added when it is positive. A user without one still sends the event,
            // with an empty bundle.
            if (user.mId > 0) params.putLong("id_sso", user.mId);
            send(LogName.USER_INFORMATIONS, params);
        }
    }

    /**
     * Send a page to Firebase Analytics
     *
     * @param pageTitle titre_page
     */
    public static void sendPage(String pageTitle) {
        Bundle params = new Bundle();
        params.putString("titre_page", pageTitle);
        send(LogName.PAGE_VIEW, params);
    }

    /**
     * Firebase Analytics LogName
     */
    public static class LogName {

        public static final String PAGE_VIEW = "page_view";
        public static final String USER_INFORMATIONS = "user_informations";

    }

}

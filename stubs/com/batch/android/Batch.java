// Stand-in for the Batch push SDK (com.batch.android.Batch), which the registry does not serve.
// Only the members the app calls. It sends nothing: it records what it is given so the app runs.
package com.batch.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class Batch {

    static Config config;
    static boolean optedIn;
    static Activity currentActivity;
    static Intent lastIntent;

    private Batch() {
    }

    public static void setConfig(Config config) {
        Batch.config = config;
    }

    public static void optIn(Context context) {
        optedIn = true;
    }

    public static void onStart(Activity activity) {
        currentActivity = activity;
    }

    public static void onStop(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    public static void onDestroy(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        lastIntent = intent;
    }

    public static final class Push {
        static int smallIconResourceId;
        static int notificationsColor;

        private Push() {
        }

        public static void setSmallIconResourceId(int resourceId) {
            smallIconResourceId = resourceId;
        }

        public static void setNotificationsColor(int color) {
            notificationsColor = color;
        }
    }

    public static final class Messaging {
        static boolean doNotDisturb;
        /** The stand-in receives no messages, so this stays null unless set by a test. */
        static BatchMessage pendingMessage;
        static final List<BatchMessage> shown = new ArrayList<>();

        private Messaging() {
        }

        public static void setDoNotDisturbEnabled(boolean enabled) {
            doNotDisturb = enabled;
        }

        public static boolean hasPendingMessage() {
            return pendingMessage != null;
        }

        public static BatchMessage popPendingMessage() {
            BatchMessage message = pendingMessage;
            pendingMessage = null;
            return message;
        }

        public static void show(Context context, BatchMessage message) {
            shown.add(message);
        }
    }

    public static final class User {
        /** One entry per trackEvent call: name, label, data. */
        static final List<Object[]> trackedEvents = new ArrayList<>();
        static final BatchUserDataEditor data = new BatchUserDataEditor();

        private User() {
        }

        public static void trackEvent(String event, String label, BatchEventData data) {
            trackedEvents.add(new Object[]{event, label, data});
        }

        public static void trackEvent(String event) {
            trackEvent(event, null, null);
        }

        /** The last location given. */
        static android.location.Location location;

        public static void trackLocation(android.location.Location location) {
            User.location = location;
        }

        public static BatchUserDataEditor editor() {
            return new BatchUserDataEditor(data);
        }
    }

    public static final class Debug {
        static int debugActivityRequests;

        private Debug() {
        }

        /** The stand-in has no debug screen; the request is only counted. */
        public static void startDebugActivity(Context context) {
            debugActivityRequests++;
        }
    }
}

// Stand-in for com.atinternet.tracker.Tracker (AT Internet tracker SDK, not served by the
// registry): keeps its configuration, builds screens and gestures, sends nothing. Only the members
// the app uses.
package com.atinternet.tracker;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Tracker {

    private final Map<String, Object> config = new HashMap<>();
    private final String userId = UUID.randomUUID().toString();

    public void setConfig(Map<String, Object> values, Object setConfigCallback) {
        config.putAll(values);
    }

    public Screens Screens() {
        return new Screens();
    }

    public Gestures Gestures() {
        return new Gestures();
    }

    public void getUserId(UserIdCallback callback) {
        callback.receiveUserId(userId);
    }

    public String getUserIdSync() {
        return userId;
    }

    public static class Screens {
        public Screen add(String name) {
            return new Screen(name);
        }
    }

    public static class Gestures {
        public Gesture add(String name) {
            return new Gesture(name);
        }
    }
}

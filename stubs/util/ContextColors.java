// Stand-in for Play services internal precondition checks (SDK not served): members called by app/connection2/MultiTask.java and android/support/v4/media/h_2.java
package util;

import android.text.TextUtils;

public final class ContextColors {
    private ContextColors() {
    }

    public static String checkNotEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static void checkState(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }
}

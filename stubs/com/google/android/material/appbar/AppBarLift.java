// Stand-in for access to Material's package-private AppBarLayout lift calls (renamed in the shrunk build) (SDK not served): members called by android/support/v4/media/h_2.java
package com.google.android.material.appbar;

import android.view.View;

public final class AppBarLift {
    private AppBarLift() {
    }

    public static boolean setLiftedState(AppBarLayout appBar, boolean lifted) {
        return appBar.setLiftedState(lifted);
    }

    public static boolean shouldLift(AppBarLayout appBar, View scrollingView) {
        return appBar.shouldLift(scrollingView);
    }
}

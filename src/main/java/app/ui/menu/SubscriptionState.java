package app.ui.menu;

import com.quarilor.android.R;

/**
 * What the subscription card shows, with the card colour of each state. The
 * userSubscriptionState attribute holds one of these by ordinal.
 */
public enum SubscriptionState {
    NONE(R.color.yellowNormal),
    PREMIUM(R.color.blueLight);

    public final int colorRes;

    SubscriptionState(int colorRes) {
        this.colorRes = colorRes;
    }
}

package app.ui.menu;

import com.quarilor.android.R;

/**
 * Colours and picture of the account card for a subscriber (PREMIUM) or not (NONE).
 * backgroundColorRes is null when the initials keep the background set in the layout.
 */
public enum SubscriptionDisplay {
    PREMIUM(R.color.yellowNormal, R.color.black, R.color.yellowNormal, R.drawable.ic_account_no_name_premium),
    NONE(R.color.blueNormal, null, R.color.blueNormal, R.drawable.ic_account_no_name);

    public final int colorRes;
    public final Integer backgroundColorRes;
    public final int textColorRes;
    public final int imageRes;

    SubscriptionDisplay(int colorRes, Integer backgroundColorRes, int textColorRes, int imageRes) {
        this.colorRes = colorRes;
        this.backgroundColorRes = backgroundColorRes;
        this.textColorRes = textColorRes;
        this.imageRes = imageRes;
    }
}

package resources;

import com.quarilor.android.R;

/**
 * Attribute arrays of the account cards, read by index 0.
 */
public abstract class Styleables {
    public static final int[] userAccountState = new int[]{R.attr.userAccountState};
    public static final int[] userSubscriptionState = new int[]{R.attr.userSubscriptionState};
}

/*
 * Static lookup tables that map enum positions to case numbers starting at 1: one table for
 * AccountStatus and one for SubscriptionType. Each assignment sits in its own try that ignores
 * NoSuchFieldError, so a constant missing at run time leaves its slot at 0 instead of failing
 * class initialization.
 */
package app.ui.menu;

import com.quarilor.android.domain.models.SubscriptionType;

public abstract class AccountStatusMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Both tables are sized by values().length, so a position beyond the listed cases maps to
        // 0. This AccountStatus table fills positions 0 and 1 directly with 1 and 2.
        int[] statusMapping = new int[AccountStatus.values().length];
        try {
            AccountStatus status = AccountStatus.NONE;
            statusMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AccountStatus status = AccountStatus.NONE;
            statusMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = statusMapping;
        int[] subscriptionMapping = new int[SubscriptionType.values().length];
        try {
            // Indexing is by ordinal. For example, PREMIUM's slot holds 3, while any
            // SubscriptionType constant not listed here reads 0.
            subscriptionMapping[SubscriptionType.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            subscriptionMapping[SubscriptionType.INITIAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            subscriptionMapping[SubscriptionType.PREMIUM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            subscriptionMapping[SubscriptionType.PRINT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            subscriptionMapping[SubscriptionType.PRO.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = subscriptionMapping;
    }
}

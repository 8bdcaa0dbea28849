// Stand-in for an obfuscated SDK internal (Facebook SDK billing client wrapper; the library is not part of this build): members called by id/AppHelper.java
package d1;

import android.content.Context;

import java.lang.reflect.Method;

public final class h_2 {
    public static h_2 u;

    public final Context context;
    public final Object billingClient;
    public final Object[] parts;

    public h_2(Context context, Object billingClient, Class billingClientClass, Class purchasesResultClass, Class purchaseClass,
            Class skuDetailsClass, Class purchaseHistoryRecordClass, Class skuDetailsResponseListenerClass,
            Class purchaseHistoryResponseListenerClass, Method queryPurchases, Method getPurchasesList, Method purchaseJson,
            Method skuDetailsJson, Method historyRecordJson, Method querySkuDetails, Method queryPurchaseHistory, l_2 params) {
        this.context = context;
        this.billingClient = billingClient;
        this.parts = new Object[]{billingClientClass, purchasesResultClass, purchaseClass, skuDetailsClass,
                purchaseHistoryRecordClass, skuDetailsResponseListenerClass, purchaseHistoryResponseListenerClass,
                queryPurchases, getPurchasesList, purchaseJson, skuDetailsJson, historyRecordJson, querySkuDetails,
                queryPurchaseHistory, params};
    }
}

/*
 * Wraps a Play Billing client in one shared instance that tracks whether the user holds the
 * one-day pass or the monthly subscription. init must run first: it builds the client with this
 * object as both purchase and connection listener and starts connecting. When setup succeeds, SKU
 * details of both types are cached in skusDetailList and subscription purchases are scanned for
 * the day pass. Failed setups and disconnects reconnect after a growing delay. Purchases reported
 * to onPurchasesUpdated are signature-checked and consumed, then passed on to the listener set
 * through setPurchaseUpdateListener.
 */
package com.quarilor.android.managers.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.quarilor.android.tools.Security;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingManager implements PurchasesUpdatedListener, BillingClientStateListener {

	private static BillingManager instance;

	private static final long RECONNECT_TIMER_MAX_TIME_MILLISECONDS = 900000L; //15 min

	private BillingPurchaseUpdateListener purchasesUpdatedListener;
	private BillingClient billingClient;
	/**
	 * Delay before the next reconnect; retryConnectionWithBackoff doubles it each time.
	 */
	private long reconnectMilliseconds = 1000L;
	/**
	 * Main-thread handler, so delayed reconnects run on the main looper.
	 */
	private static final Handler handler = new Handler(Looper.getMainLooper());
	private boolean isSubscriptionsSupported = true;
	/**
	 * Base64 key string handed to Security.verifyPurchase together with each purchase's JSON and
	 * signature.
	 */
	String signatureBase64 = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAtRffUheAs3wL9ZeXjkxtRSjzQ7XK/byDO36pvqZxOw6xG2kWC9UBEbtHVpOM6tF9/eTzZEnpTBF6kXRf2NCpVDX6QSDBKGZ4mA7fOPxgwqxET1+nIiHyW5pcQme0HddAm13gh9CPLRg4Pe4eArtvSinocx8YdbtsFbmXjjNL+rvZNt8/tr436eoLU9aHpbRNxAUIi123qlqAJ45F58HeAX8Ya6KHPfjnMdq11A/tZXaoksGu/ntOSJVk41gSy3s9eXZBahNCQ9S1eZtAA0L+g+apcCKIy8TBnzPuusU4RyCORXo2KTMI6UF2VVCBlra2HSfCdQ+I5+7tEsnIHuOp1QIDAQAB";
	public static final String SKU_ONE_DAY = "inappandroid1j";
	public static final String SKU_ONE_MONTH_SUBSCRIBTION = "inappandroid1m";
	/**
	 * Both SKU ids, queried under both the subscription and the in-app type.
	 */
	private static final List<String> LIST_OF_SKUS = Collections.unmodifiableList(new ArrayList<String>() {{
		add(SKU_ONE_DAY);
		add(SKU_ONE_MONTH_SUBSCRIBTION);
	}});
	private boolean hasOneDay = false;
	private boolean hasOneMonth = false;

	/**
	 * Keyed by SKU id, so a reply from the later query overwrites the earlier one for the same
	 * SKU.
	 */
	Map<String, SkuDetails> skusDetailList = new HashMap<>();

	public static BillingManager getInstance() {
		if (instance == null) {
			instance = new BillingManager();
		}
		return instance;
	}

	public void init(Context context) {
		billingClient = BillingClient
				  .newBuilder(context).setListener(this)
				  .enablePendingPurchases()
				  .build();
		if (!billingClient.isReady()) {
			billingClient.startConnection(this);
		}
	}

	public void startConnection() {
		billingClient.startConnection(this);
	}

	public void setPurchaseUpdateListener(BillingPurchaseUpdateListener billingPurchaseUpdateListener) {
		this.purchasesUpdatedListener = billingPurchaseUpdateListener;
	}

	/**
	 * Schedules with the current delay, then doubles it up to the cap. Delays run 1 s, 2 s, 4 s …
	 * 512 s, then 900 s for every later retry, since 1,024 s exceeds the limit.
	 */
	private void retryConnectionWithBackoff() {
		handler.postDelayed(
				  () -> billingClient.startConnection(this), reconnectMilliseconds
		);

		reconnectMilliseconds = Math.min(reconnectMilliseconds * 2, RECONNECT_TIMER_MAX_TIME_MILLISECONDS);
	}

	private void queryPurchases() {
		// Only subscription-type purchases are scanned here; any purchase whose SKUs include the
		// day pass sets hasOneDay and is checked for expiry.
		billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (responseCode, purchasesList) -> {
			if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK) {
				for (Purchase purchase : purchasesList) {
					if (purchase.getSkus().contains(SKU_ONE_DAY)) {
						hasOneDay = true;
						checkOneDayPassConsumed(purchase);
					}
				}
			}
		});
	}

	private void querySkuDetails() {
		// Both flags are cleared synchronously, before the async replies arrive.
		// onBillingSetupFinished calls this before queryPurchases, so a day pass found later by
		// that query can set hasOneDay again. hasOneMonth is set only through
		// savePurchaseOneMonth.
		hasOneMonth = false;
		SkuDetailsParams params1 = SkuDetailsParams.newBuilder()
				  .setType(BillingClient.SkuType.SUBS)
				  .setSkusList(LIST_OF_SKUS).build();
		billingClient.querySkuDetailsAsync(params1,
				  (billingResult, skuDetailsList) -> {
					  if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
						  return;
					  }
					  if (skuDetailsList != null && skuDetailsList.size() > 0) {
						  for (SkuDetails details : skuDetailsList) {
							  skusDetailList.put(details.getSku(), details);
						  }
					  }
				  }
		);
		hasOneDay = false;
		SkuDetailsParams params2 = SkuDetailsParams.newBuilder()
				  .setType(BillingClient.SkuType.INAPP)
				  .setSkusList(LIST_OF_SKUS).build();
		billingClient.querySkuDetailsAsync(params2,
				  (billingResult, skuDetailsList) -> {
					  if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
						  return;
					  }
					  if (skuDetailsList != null && skuDetailsList.size() > 0) {
						  for (SkuDetails details : skuDetailsList) {
							  skusDetailList.put(details.getSku(), details);
						  }
					  }
				  }
		);
	}

	/**
	 * The pass lasts one calendar day from purchase time: bought at 10:00, it expires at 10:00 the
	 * next day. Only after that is it handed to handlePurchase to be consumed.
	 */
	private void checkOneDayPassConsumed(Purchase purchase) {
		long pruchaseTimeStamp = purchase.getPurchaseTime();
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(pruchaseTimeStamp);
		calendar.add(Calendar.DATE, 1);
		long expiryDate = calendar.getTimeInMillis();
		long currentTime = System.currentTimeMillis();
		if (currentTime > expiryDate) {
			handlePurchase(purchase);
		}
	}

	/**
	 * Looks up only the monthly subscription and starts the flow with the first returned detail;
	 * the outcome arrives later through onPurchasesUpdated.
	 */
	public void launchPurchaseFlow(Activity activity) {
		List<String> skuList = new ArrayList<>();
		skuList.add((SKU_ONE_MONTH_SUBSCRIBTION));
		SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
		params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
		billingClient.querySkuDetailsAsync(params.build(),
				  (billingResult, skuDetailsList) -> {
					  if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
						  BillingFlowParams flowParams =
									 BillingFlowParams.newBuilder()
												.setSkuDetails(skuDetailsList.get(0))
												.build();
						  billingClient.launchBillingFlow(activity, flowParams);
					  }
				  }
		);
	}

	public void handlePurchase(Purchase purchase) {
		// Only completed purchases go further; pending and other states are left alone.
		if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
			boolean validPurchase = Security.verifyPurchase(
					  signatureBase64,
					  purchase.getOriginalJson(),
					  purchase.getSignature()
			);
			// A purchase failing the signature check returns here without being consumed.
			if (!validPurchase) {
				return;
			}
			ConsumeParams consumeParams =
					  ConsumeParams.newBuilder()
								 .setPurchaseToken(purchase.getPurchaseToken())
								 .build();

			ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
				switch (billingResult.getResponseCode()) {
					case BillingClient.BillingResponseCode.OK:
						break;
					default:
						break;
				}
			};
			// Consuming the purchase lets the same product be bought again.
			billingClient.consumeAsync(consumeParams, listener);
		}
	}

	/**
	 * True while either flag is set; the flags live only in memory.
	 */
	public boolean hasInAppPurchased() {
		return (hasOneDay || hasOneMonth);
	}

	public void savePurchaseOneMonth() {
		hasOneMonth = true;
	}

	//region Implementations
	@Override
	public void onBillingServiceDisconnected() {
		retryConnectionWithBackoff();
	}

	@Override
	public void onBillingSetupFinished(BillingResult billingResult) {
		int responseCode = billingResult.getResponseCode();
		if (responseCode == BillingClient.BillingResponseCode.OK) {
			// The billing client is ready. You can query product details here.
			querySkuDetails();
			queryPurchases();
		} else {
			// Any non-OK setup result retries with backoff rather than giving up.
			retryConnectionWithBackoff();
		}
	}

	@Override
	public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
		if (result.getResponseCode() == BillingClient.BillingResponseCode.OK
				  && purchases != null) {
			for (Purchase purchase : purchases) {
				handlePurchase(purchase);
			}
		}
		// The listener is notified for every result, including cancels and errors, so
		// setPurchaseUpdateListener must be called before purchases can arrive.
		purchasesUpdatedListener.onPurchaseUpdated(result);
	}
	//endregion
}

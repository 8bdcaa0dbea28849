/*
 * Callback through which BillingManager reports each purchase update's BillingResult.
 */
package com.quarilor.android.managers.billing;

import com.android.billingclient.api.BillingResult;

public interface BillingPurchaseUpdateListener {
  public void onPurchaseUpdated(BillingResult result);
}

/*
 * Declares one callback, onSetupFinished, that receives a BillingResult.
 */
package com.quarilor.android.managers.billing;

import com.android.billingclient.api.BillingResult;

public interface BillingSetupFinishListener {
  public void onSetupFinished(BillingResult result);
}

/*
 * Turns Firebase Analytics collection on only when the user has opted in to this vendor.
 */
package com.quarilor.android.managers.didomi.vendors;

import android.content.Context;

import com.quarilor.android.managers.didomi.ConsentState;
import com.quarilor.android.tools.stats.firebase.FirebaseAnalyticsManager;

public class FirebaseVendor extends Vendor {
  public FirebaseVendor() {
    // Didomi vendor id checked by Vendor.refreshConsent.
    super("c:googleana-4TXnJigR");
  }

  @Override
  protected void onConsentUpdated(Context context, ConsentState userConsent) {
    // Pending is handled as opt-out, so analytics stay off until consent is both known and
    // positive.
    switch (userConsent) {
      case OPT_IN:
        FirebaseAnalyticsManager.setAnalyticsEnabled(true);
        break;
      case OPT_OUT:
      case PENDING:
        FirebaseAnalyticsManager.setAnalyticsEnabled(false);
        break;
      default:
        throw new RuntimeException("ConsentState not handled: " + userConsent);
    }
  }
}

/*
 * Reads one vendor's consent from the Didomi SDK, reduces it to a ConsentState and hands it to the
 * subclass hook onConsentUpdated.
 */
package com.quarilor.android.managers.didomi.vendors;

import android.content.Context;

import com.quarilor.android.managers.didomi.ConsentState;

import io.didomi.sdk.Didomi;

public abstract class Vendor {
  private final String vendorId;

  protected Vendor(String vendorId) {
    this.vendorId = vendorId;
  }

  public void refreshConsent(Context context) {
    try {
      Didomi didomi = Didomi.getInstance();
      Boolean userAgreedVendor = didomi.getUserConsentStatusForVendor(vendorId);
      Boolean userAgreedRequiredPurposes = didomi.getUserConsentStatusForVendorAndRequiredPurposes(vendorId);

      // A null vendor status means no choice yet and stays PENDING; a known status gives OPT_IN
      // only when the required purposes are also true, otherwise OPT_OUT.
      ConsentState consentState = ConsentState.PENDING;
      if (userAgreedVendor != null) {
        if (userAgreedRequiredPurposes != null && userAgreedRequiredPurposes) {
          consentState = ConsentState.OPT_IN;
        } else {
          consentState = ConsentState.OPT_OUT;
        }
      }

      onConsentUpdated(context, consentState);

    } catch (Exception e) {
      // Any failure, including one thrown by the hook itself, falls back to PENDING.
      onConsentUpdated(context, ConsentState.PENDING);
    }
  }
  protected abstract void onConsentUpdated(Context context, ConsentState userConsent);
}

/*
 * Maps one vendor's consent state onto the AT Internet tracker's privacy visitor mode.
 */
package com.quarilor.android.managers.didomi.vendors;

import android.content.Context;

import com.atinternet.tracker.Privacy;
import com.quarilor.android.managers.didomi.ConsentState;

public class AtInternetVendor extends Vendor {

  public AtInternetVendor() {
    // Didomi vendor id that Vendor.refreshConsent looks up.
    super("c:at-internet");
  }

  @Override
  protected void onConsentUpdated(Context context, ConsentState userConsent) {
    Privacy.VisitorMode visitorMode;
    // Pending consent is treated like refusal, so tracking stays exempt until the user explicitly
    // agrees.
    switch (userConsent) {
      case PENDING:
      case OPT_OUT:
        visitorMode = Privacy.VisitorMode.Exempt;
        break;
      case OPT_IN:
        visitorMode = Privacy.VisitorMode.OptIn;
        break;
      default:
        throw new RuntimeException("ConsentState not handled: " + userConsent);
    }
    Privacy.setVisitorMode(visitorMode);
  }
}

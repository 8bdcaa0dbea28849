/*
 * Pushes the current Didomi consent to each vendor integration the app knows about.
 * refreshVendorsConsent builds a fresh vendor list on every call and asks each vendor in turn to
 * re-read and apply its own consent.
 */
package com.quarilor.android.managers.didomi;

import android.content.Context;

import com.quarilor.android.managers.didomi.vendors.AtInternetVendor;
import com.quarilor.android.managers.didomi.vendors.FirebaseVendor;
import com.quarilor.android.managers.didomi.vendors.Vendor;

import java.util.ArrayList;
import java.util.List;

public class DidomiManager {

  private static List<Vendor> getVendors() {
    List<Vendor> result = new ArrayList<>();
    result.add(new AtInternetVendor());
    result.add(new FirebaseVendor());
    return result;
  }

  public static void refreshVendorsConsent(Context context) {
    for (Vendor vendor : getVendors()) {
      vendor.refreshConsent(context);
    }
  }

}

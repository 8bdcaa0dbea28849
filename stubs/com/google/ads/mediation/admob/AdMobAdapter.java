// Stand-in for the AdMob mediation adapter com.google.ads.mediation.admob.AdMobAdapter (ads SDK not
// served): only the class itself, whose name app/helpers/SharedHelpers.java uses as a network-extras key.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}

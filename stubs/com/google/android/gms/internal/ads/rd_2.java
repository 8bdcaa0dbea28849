// Stand-in for an obfuscated Mobile Ads SDK internal (play-services-ads is not part of this build):
// the media events handle of a viewability session, which the app only stores.
package com.google.android.gms.internal.ads;

public class rd_2 {
}

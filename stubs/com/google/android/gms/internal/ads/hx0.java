// Stand-in for an obfuscated Mobile Ads SDK internal (play-services-ads is not part of this build),
// named in the signatures of the app's logger class; nothing of it is used.
package com.google.android.gms.internal.ads;

public class hx0 {
}

// Stand-in for the Smart AdServer display SDK's full-screen interstitial activity (SDK not served by
// the registry). The stand-in never has an ad to show, so it closes at once.
package com.smartadserver.android.library.ui;

import android.app.Activity;
import android.os.Bundle;

public class SASInterstitialActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

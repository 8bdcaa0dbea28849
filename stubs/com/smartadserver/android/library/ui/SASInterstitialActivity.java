// Stand-in for the Smart AdServer display SDK's full-screen interstitial activity (SDK not served by
// the registry). It puts the interstitial it is started for (the "InterstitialId" extra) on screen
// as a plain placeholder with a button that closes it, records it in shown, tells the view it is
// visible and, when closed, that it is hidden.
package com.smartadserver.android.library.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import ad.mediation2.PlacementKey;
import ads.player.InterstitialManager;
import ads.player.InterstitialTask;
import ads.player.InterstitialView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SASInterstitialActivity extends Activity {
    /** The interstitials shown, in order: site/page/format ids and targeting of each. */
    public static final List<String> shown = Collections.synchronizedList(new ArrayList<>());

    private InterstitialView interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long id = getIntent().getLongExtra("InterstitialId", 0L);
        interstitial = (InterstitialView) InterstitialManager.interstitialRegistry.remove(id);
        if (interstitial == null) {
            finish();
            return;
        }
        interstitial.activity = this;
        FrameLayout frame = new FrameLayout(this);
        TextView placeholder = new TextView(this);
        placeholder.setText("Advertisement");
        frame.addView(placeholder);
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> finish());
        frame.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(frame);
        PlacementKey placement = interstitial.manager.placementKey;
        shown.add(placement.version + "/" + placement.refreshMs + "/" + placement.floorPrice + "/" + placement.tag);
        new InterstitialTask(interstitial, 0).run();
        interstitial.setState(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (interstitial != null) {
            interstitial.setState(2);
        }
    }
}

/*
 * Handles taps for two different views, and the constructor used decides the branch: one shows an
 * ad view again, the other opens a popup menu under a browser toolbar button.
 */
package ads.player;

import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.quarilor.android.R;

import ad.mediation2.AdData;
import ad.mediation2.ParallaxAdData;
import tv.teads.sdk.utils.ViewUtils;
import tv.teads.sdk.utils.browser.BrowserActivity;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * The browser constructor sets 1 and the ad view constructor sets 0; any value other than 0
     * takes the popup branch.
     */
    public final int action;
    public final Object creativeModel;
    public final View anchorView;

    public ActionClickListener(BrowserActivity browserActivity, ImageButton button) {
        this.action = 1;
        this.creativeModel = browserActivity;
        this.anchorView = button;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((ParallaxAdData) this.creativeModel).isDismissed = false;
                ((AdView) this.anchorView).setVisible(true);
                return;
            default:
                {
                    BrowserActivity browserActivity = (BrowserActivity) this.creativeModel;
                    int dpToPx = ViewUtils.dpToPx(browserActivity.getApplicationContext(), 4);
                    PopupWindow popup = browserActivity.w;
                    if (popup != null) {
                        // The negative action bar height plus 4 dp lifts the popup over the bar.
                        // For example, a 112 px bar and 4 dp of 8 px give a y offset of -104.
                        // Nothing is shown when the activity holds no popup.
                        popup.showAsDropDown((ImageButton) this.anchorView, 0,
                                (int) browserActivity.getResources()
                                .getDimension(R.dimen.teads_action_bar_default_height_material) * -1 + dpToPx);
                    }
                    return;
                }
        }
    }

    /**
     * The ad data becomes the model, so a tap can clear its dismissed flag before the view is made
     * visible.
     */
    public ActionClickListener(AdView adView, AdData adData) {
        this.action = 0;
        this.anchorView = adView;
        this.creativeModel = adData;
    }
}

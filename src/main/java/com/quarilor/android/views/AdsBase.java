/*
 * Contract for ad views: expose the view, reload the ad and release it.
 */
package com.quarilor.android.views;

import android.view.View;

public interface AdsBase {

    View getView();
    void refreshAd();
    void destroy();

}

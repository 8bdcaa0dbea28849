// Stand-in for the Taboola SDK (com.taboola.android.TBLClassicPage), which the registry does not
// serve. Only the members the app calls.
package com.taboola.android;

import android.content.Context;

import com.taboola.android.listeners.TBLClassicListener;

public final class TBLClassicPage {

    public final String pageUrl;
    public final String pageType;

    TBLClassicPage(String pageUrl, String pageType) {
        this.pageUrl = pageUrl;
        this.pageType = pageType;
    }

    public TBLClassicUnit build(Context context, String placement, String mode, int placementType,
            TBLClassicListener listener) {
        return new TBLClassicUnit(context, pageUrl, placement, mode, placementType, listener);
    }
}

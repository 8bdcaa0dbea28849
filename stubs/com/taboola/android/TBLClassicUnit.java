// Stand-in for the Taboola SDK (com.taboola.android.TBLClassicUnit), which the registry does not
// serve. Only the members the app calls. It is an empty view: fetching content reports that no ad
// was received.
package com.taboola.android;

import android.content.Context;
import android.widget.FrameLayout;

import com.taboola.android.listeners.TBLClassicListener;

public final class TBLClassicUnit extends FrameLayout {

    public final String placement;
    public final String mode;
    public final int placementType;
    private final TBLClassicListener listener;

    TBLClassicUnit(Context context, String placement, String mode, int placementType,
            TBLClassicListener listener) {
        super(context);
        this.placement = placement;
        this.mode = mode;
        this.placementType = placementType;
        this.listener = listener;
    }

    public void fetchContent() {
        if (listener != null) {
            listener.onAdReceiveFail("No ad available");
        }
    }
}

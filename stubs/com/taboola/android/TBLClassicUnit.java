// Stand-in for the Taboola SDK (com.taboola.android.TBLClassicUnit), which the registry does not
// serve. Only the members the app calls. It is an empty view: fetching content is recorded in
// fetched and reports that no ad was received.
package com.taboola.android;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.taboola.android.listeners.TBLClassicListener;

public final class TBLClassicUnit extends FrameLayout {

    /** The content fetches asked for, in order: page URL, placement, mode and placement type. */
    public static final List<String> fetched = Collections.synchronizedList(new ArrayList<>());

    public final String pageUrl;
    public final String placement;
    public final String mode;
    public final int placementType;
    private final TBLClassicListener listener;

    TBLClassicUnit(Context context, String pageUrl, String placement, String mode, int placementType,
            TBLClassicListener listener) {
        super(context);
        this.pageUrl = pageUrl;
        this.placement = placement;
        this.mode = mode;
        this.placementType = placementType;
        this.listener = listener;
    }

    public void fetchContent() {
        fetched.add(pageUrl + " " + placement + " " + mode + " " + placementType);
        if (listener != null) {
            listener.onAdReceiveFail("No ad available");
        }
    }
}

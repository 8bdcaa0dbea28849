// Stand-in for com.taboola.android.global_components.blicasso.Blicasso (Taboola SDK, not served
// by the registry): the SDK's image loader. Only the members the app calls; it only keeps the
// placeholder.
package com.taboola.android.global_components.blicasso;

import android.graphics.drawable.Drawable;

public class Blicasso {
    private static final Blicasso INSTANCE = new Blicasso();

    private Drawable defaultPlaceHolder;

    public static Blicasso getInstance() {
        return INSTANCE;
    }

    public void setDefaultPlaceHolder(Drawable placeHolder) {
        this.defaultPlaceHolder = placeHolder;
    }
}

package com.bumptech.glide.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.pixel.PixelManager;

/**
 * App-side broadcast receiver that the shrinker filed under this name; it is not part of Glide.
 * Kind 13: connectivity changes, on which the owner {@link PixelManager} sends its queued pixels.
 */
public final class r_2 extends BroadcastReceiver {
    public final Object owner;
    public final int kind;

    public r_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 13) {
            ((PixelManager) owner).flushQueue();
        }
    }
}

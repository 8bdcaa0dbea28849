package app.pixel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * App-side broadcast receiver. Kind 13: connectivity changes, on which the owner
 * {@link PixelManager} sends its queued pixels.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {
    public final Object owner;
    public final int kind;

    public ConnectivityReceiver(Object owner, int kind) {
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

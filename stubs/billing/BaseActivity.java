// Stand-in for Play Billing internal broadcast receiver (SDK not served): members called by app/media/ImageHolder.kt
package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import app.media.ImageHolder;

public class BaseActivity extends BroadcastReceiver {
    public final ImageHolder owner;
    public final UpdateListener listener;
    public boolean registered;

    public BaseActivity(ImageHolder owner, UpdateListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

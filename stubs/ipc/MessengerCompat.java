// Stand-in for Play services cloud messaging internal messenger (SDK not served): members called by app/media/ImageHolder.kt
package ipc;

import android.os.IBinder;

public class MessengerCompat {
    public final IBinder binder;

    public MessengerCompat(IBinder binder) {
        this.binder = binder;
    }
}

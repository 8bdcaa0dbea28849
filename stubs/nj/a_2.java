// Stand-in for an obfuscated SDK internal (package nj, a broadcast receiver of the logger; the library is not part of this build): members called by id/SdkLogger.java
package nj;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public final class a_2 extends BroadcastReceiver {
    public final Object owner;
    public final Handler handler;
    public final k1_2 listener;

    public a_2(Object owner, Handler handler, k1_2 listener) {
        this.owner = owner;
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

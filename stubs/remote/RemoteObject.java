// Stand-in for Mobile Ads SDK internal, remote object proxy (SDK not served): members called by app/media/ImageHolder.kt
package remote;

import android.os.RemoteException;

public interface RemoteObject {
    String readName() throws RemoteException;
}

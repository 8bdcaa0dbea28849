// Stand-in for a Mobile Ads SDK internal (SDK not served): the client singletons, of which
// app/helpers/SharedHelpers.java reads the device utility.
package adrequest;

import com.google.android.gms.internal.ads.cr;

public final class ClientSingletons {
    public static final ClientSingletons INSTANCE = new ClientSingletons();

    public final cr util = new cr();

    private ClientSingletons() {
    }
}

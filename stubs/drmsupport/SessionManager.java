// Stand-in for an ExoPlayer internal bundled in an ads SDK (SDK not served): DRM session manager, members implemented by app/helpers/SharedHelpers.java
package drmsupport;

import android.os.Looper;

import format.Format;

public interface SessionManager {
    void prepare();

    void release();

    SessionHandle createDrmSession(Looper looper, SessionEvents events, Format format);

    Class getCryptoType(Format format);

    SessionReference preacquireSession(Looper looper, SessionEvents events, Format format);
}

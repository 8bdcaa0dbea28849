/*
 * Keeps registration listeners by service name so that a registered service can later be
 * unregistered from the system NsdManager; a name with no entry is ignored.
 */
package nsd

import android.content.Context.NSD_SERVICE
import android.net.nsd.NsdManager
import app.ads.display.AppContext
import java.util.HashMap

object NsdRegistry {
    val listeners = HashMap<String, NsdManager.RegistrationListener>()

    fun unregister(name: String) {
        listeners[name]?.also { l ->
            val m = AppContext.context().getSystemService(NSD_SERVICE) as NsdManager
            // An IllegalArgumentException from unregisterService is swallowed so the entry is
            // still removed below.
            try {
                m.unregisterService(l)
            } catch (e: IllegalArgumentException) {
                // ignored
            }
            listeners.remove(name)
        }
    }
}

/*
 * Adapts Conscrypt sockets for ALPN through Conscrypt's static helpers. Each socket method first
 * checks Conscrypt.isConscrypt and does nothing, or returns null, for other sockets. Availability
 * is decided by ConscryptPlatform.isSupported.
 */
package platform

import org.conscrypt.Conscrypt
import okhttp3.internal.platform.ConscryptPlatform
import tlsplatform.PlatformUtils
import javax.net.ssl.SSLSocket

class ConscryptSocketAdapter : AuthContext {
  override fun isSocketSupported(socket: SSLSocket): Boolean {
    return Conscrypt.isConscrypt(socket)
  }

  override fun getSelectedProtocol(socket: SSLSocket): String? {
    return if (isSocketSupported(socket)) {
      Conscrypt.getApplicationProtocol(socket)
    } else {
      null
    }
  }

  override fun configureProtocols(socket: SSLSocket, host: String?, protocols: List<String>) {
    if (isSocketSupported(socket)) {
      // Besides the protocol list, session tickets are switched on for every Conscrypt socket
      // configured here.
      Conscrypt.setUseSessionTickets(socket, true)
      Conscrypt.setApplicationProtocols(socket, PlatformUtils.alpnProtocolNames(protocols).toTypedArray())
    }
  }

  override fun isSupported(): Boolean {
    return ConscryptPlatform.isSupported
  }

  companion object
}

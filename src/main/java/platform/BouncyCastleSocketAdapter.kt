/*
 * Adapts Bouncy Castle JSSE sockets for ALPN: it detects BCSSLSocket, sets protocol names through
 * its parameters and reads the negotiated protocol. Availability is decided by
 * BouncyCastlePlatform.isSupported.
 */
package platform

import org.bouncycastle.jsse.BCSSLSocket
import okhttp3.internal.platform.BouncyCastlePlatform
import tlsplatform.PlatformUtils
import javax.net.ssl.SSLSocket

class BouncyCastleSocketAdapter : AuthContext {
  override fun isSocketSupported(socket: SSLSocket): Boolean {
    return socket is BCSSLSocket
  }

  override fun getSelectedProtocol(socket: SSLSocket): String? {
    // The cast is unchecked, so callers must pass a socket for which isSocketSupported returned
    // true; an empty result becomes null.
    return (socket as BCSSLSocket).applicationProtocol?.takeIf { it.isNotEmpty() }
  }

  override fun configureProtocols(socket: SSLSocket, host: String?, protocols: List<String>) {
    // Sockets of other types are left unchanged and no error is raised.
    if (isSocketSupported(socket)) {
      with(socket as BCSSLSocket) {
        // The parameters are read, changed and assigned back, so the new protocol list is applied
        // to the socket.
        val parameters = this.parameters
        parameters.setApplicationProtocols(PlatformUtils.alpnProtocolNames(protocols).toTypedArray())
        this.parameters = parameters
      }
    }
  }

  override fun isSupported(): Boolean {
    return BouncyCastlePlatform.isSupported
  }

  companion object
}

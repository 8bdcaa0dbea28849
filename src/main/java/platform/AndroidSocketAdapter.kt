/*
 * Configures ALPN on Android's built-in TLS sockets through android.net.ssl.SSLSockets, and is
 * usable only on Android API 29 and up. configureProtocols reads the socket parameters, sets the
 * protocol names and writes them back. getSelectedProtocol reads the negotiated result after the
 * handshake.
 */
package platform

import android.net.ssl.SSLSockets
import android.os.Build
import tlsplatform.PlatformUtils
import transport.CacheTimestamp
import java.io.IOException
import javax.net.ssl.SSLSocket

internal class AndroidSocketAdapter : AuthContext {
  override fun isSocketSupported(socket: SSLSocket): Boolean = SSLSockets.isSupportedSocket(socket)

  override fun getSelectedProtocol(socket: SSLSocket): String? {
    // An empty protocol string, meaning nothing was negotiated, becomes null.
    return socket.applicationProtocol?.takeIf { it.isNotEmpty() }
  }

  override fun configureProtocols(socket: SSLSocket, host: String?, protocols: List<String>) {
    try {
      SslSocketHelper.prepareSocket(socket)
      // getSSLParameters returns a copy, so the edited parameters must be assigned back for the
      // change to take effect.
      val sslParameters = socket.sslParameters
      sslParameters.setApplicationProtocols(PlatformUtils.alpnProtocolNames(protocols).toTypedArray())
      socket.sslParameters = sslParameters
    } catch (iae: IllegalArgumentException) {
      // An IllegalArgumentException from the platform is rethrown as IOException so callers see a
      // regular connection failure.
      throw IOException("Android internal error", iae)
    }
  }

  override fun isSupported(): Boolean = PlatformUtils.isAndroid() && Build.VERSION.SDK_INT >= 29

  companion object {
    @JvmField val DEFAULT_FLAG = CacheTimestamp(2, 0)
  }
}

/*
 * Cleans a server certificate chain for OkHttp by delegating to Android's
 * X509TrustManagerExtensions. clean returns the chain that the platform verifies for the hostname
 * and reports any certificate failure as SSLPeerUnverifiedException. Equality depends only on the
 * identity of the trust manager.
 */
package platform

import android.net.http.X509TrustManagerExtensions
import okhttp3.internal.tls.CertificateChainCleaner
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

internal class AndroidCertificateCleaner(
  private val trustManager: X509TrustManager,
  private val trustManagerExtensions: X509TrustManagerExtensions,
) : CertificateChainCleaner() {
  @Throws(SSLPeerUnverifiedException::class)
  override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> {
    try {
      // Every certificate must be an X509Certificate; any other type throws ClassCastException,
      // which the catch below does not handle.
      val certificates = chain.map { it as X509Certificate }.toTypedArray<X509Certificate>()
      return trustManagerExtensions.checkServerTrusted(certificates, "RSA", hostname)
    } catch (e: CertificateException) {
      val exception = SSLPeerUnverifiedException(e.message)
      // The original CertificateException is kept as the cause so its details survive the rewrap.
      exception.initCause(e)
      throw exception
    }
  }

  override fun equals(other: Any?): Boolean {
    // Two cleaners are equal only when they share the same trust manager instance; the extensions
    // object is ignored, and hashCode matches this.
    return other is AndroidCertificateCleaner && other.trustManager === trustManager
  }

  override fun hashCode(): Int = System.identityHashCode(trustManager)
}

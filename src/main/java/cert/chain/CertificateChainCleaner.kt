package cert.chain

import okhttp3.internal.platform.Platform
import okhttp3.internal.tls.BasicCertificateChainCleaner
import okhttp3.internal.tls.CertificateChainCleaner as OkCertificateChainCleaner
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

abstract class CertificateChainCleaner {
  /**
   * Returns a cleaned-up version of [chain] for [hostname].
   *
   * @throws SSLPeerUnverifiedException if the chain cannot be verified.
   */
  @Throws(SSLPeerUnverifiedException::class)
  abstract fun clean(chain: List<Certificate>, hostname: String): List<Certificate>

  companion object {
    /** Builds a cleaner for [trustManager] through the platform. */
    fun fromTrustManager(trustManager: X509TrustManager): OkCertificateChainCleaner {
      // The platform-specific cleaner comes from Platform.get().
      return Platform.get().buildCertificateChainCleaner(trustManager)
    }

    /** Builds a cleaner that trusts only the given CA certificates. */
    fun fromCaCerts(vararg caCerts: X509Certificate): OkCertificateChainCleaner {
      // With no CA certificates, the index never finds an issuer.
      return BasicCertificateChainCleaner(BasicTrustRootIndex(*caCerts))
    }
  }
}

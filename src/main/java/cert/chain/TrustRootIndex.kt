package cert.chain

import java.security.cert.X509Certificate

/** Looks up trusted CA certificates. */
interface TrustRootIndex : okhttp3.internal.tls.TrustRootIndex {
  /** Returns the trusted CA certificate that signed [cert], or null if there is none. */
  fun findIssuer(cert: X509Certificate): X509Certificate?
  override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? = findIssuer(cert)
}

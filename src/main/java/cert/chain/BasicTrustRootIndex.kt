/*
 * Indexes trusted CA certificates by subject name, so a certificate's issuer is found by matching
 * its issuer name and then confirmed by verifying its signature against each candidate's public
 * key.
 */
package cert.chain

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

class BasicTrustRootIndex(vararg caCerts: X509Certificate) : TrustRootIndex {
  /**
   * Certificates sharing one subject go into the same set, so one issuer name can yield several
   * candidates.
   */
  val caCertsByIssuer: Map<X500Principal, Set<X509Certificate>> = run {
    val map = mutableMapOf<X500Principal, MutableSet<X509Certificate>>()
    for (caCert in caCerts) {
      map.getOrPut(caCert.subjectX500Principal) { mutableSetOf() }.add(caCert)
    }
    map
  }

  override fun findIssuer(cert: X509Certificate): X509Certificate? {
    val issuer = caCertsByIssuer[cert.issuerX500Principal]
    if (issuer != null) {
      for (issuerPublicKeyCert in issuer) {
        try {
          cert.verify(issuerPublicKeyCert.publicKey)
          return issuerPublicKeyCert
        } catch (ignored: Exception) {
          // This certificate was not issued by this public key.
        }
      }
    }
    // Reached when no CA has that subject or no candidate key verifies the signature.
    return null
  }

  override fun equals(other: Any?): Boolean {
    return other === this ||
        other is BasicTrustRootIndex &&
        other.caCertsByIssuer == this.caCertsByIssuer
  }

  override fun hashCode(): Int {
    return caCertsByIssuer.hashCode()
  }
}

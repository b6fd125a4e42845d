package billing

import android.util.Base64
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * Checks the signature Google Play puts on a purchase's original JSON against the app's
 * Base64-encoded public key (SHA1withRSA, the scheme Play uses for purchase signatures).
 */
object SignatureVerifier {

    /**
     * True only when the signature is valid for the signed data. A blank key, data or signature
     * gives false; a malformed key or signature throws.
     */
    fun verifySignature(publicKey: String, signedData: String, signature: String): Boolean {
        if (publicKey.isBlank() || signedData.isBlank() || signature.isBlank()) {
            return false
        }
        val key = KeyFactory.getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)))
        return Signature.getInstance("SHA1withRSA").run {
            initVerify(key)
            update(signedData.toByteArray())
            verify(Base64.decode(signature, Base64.DEFAULT))
        }
    }
}

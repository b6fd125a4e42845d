/*
 * Checks purchases against a signature made with the public key. A test product id is accepted
 * without a check only in debuggable builds.
 */
package billing

import android.content.Context
import com.android.billingclient.api.Purchase
import app.device.isDebuggable

class PurchaseVerifier(
    private val context: Context,
    private val publicKey: String
) {

    fun verify(purchase: Purchase): Boolean {
        return when {
            // In a release build the test id still has to pass the signature check.
            purchase.products.contains("android.test.purchased") -> {
                val isDebug = context.isDebuggable()
                if (isDebug) {
                    true
                } else {
                    verifySignature(purchase)
                }
            }
            else -> {
                verifySignature(purchase)
            }
        }
    }

    private fun verifySignature(purchase: Purchase): Boolean {
        // Any exception from the verifier counts as a failed check instead of propagating.
        return runCatching {
            SignatureVerifier.verifySignature(
                publicKey = publicKey,
                signedData = purchase.originalJson,
                signature = purchase.signature
            )
        }.getOrElse { false }
    }

}

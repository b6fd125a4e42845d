/*
 * Purchase entry points: a one-time product bought with a given offer token, or a subscription.
 * Each returns a Completable.
 */
package billing4

import android.app.Activity
import io.reactivex.Completable

interface BillingFlow {
    fun buyProduct(
        activity: Activity,
        productId: String,
        offerToken: String,
    ): Completable

    fun buySubscription(
        activity: Activity,
        productId: String,
    ): Completable
}

package app.billing

import io.reactivex.functions.Action

/**
 * Once the purchase of a product is confirmed, restores the purchases, so that the stored list (and the game) hold it.
 */
class ActionOnValidate(private val manager: BillingManager) : Action {
    override fun run() {
        manager.restorePurchases()
    }
}

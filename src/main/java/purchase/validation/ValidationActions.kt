package purchase.validation

import app.billing.logBilling
import com.lorrafen.billing.entity.PurchaseInfo
import io.reactivex.functions.Action

/**
 * Lets purchases through to the validation only while the network is available.
 */
class NetworkAvailableCheck(private val validator: PurchaseValidator) : (List<PurchaseInfo>) -> Boolean {
    override fun invoke(purchases: List<PurchaseInfo>): Boolean = validator.isNetworkAvailable()
}

/**
 * Validates the purchases with the store server.
 */
class ValidatePurchasesAction(private val validator: PurchaseValidator) : (List<PurchaseInfo>) -> Unit {
    override fun invoke(purchases: List<PurchaseInfo>) {
        logBilling { "Validate purchases $purchases" }
        validator.validate(purchases)
    }
}

class ValidationCompletedAction : Action {
    override fun run() {
        logBilling { "Purchase validation completed" }
    }
}

class CampaignsLoadedAction : Action {
    override fun run() {
        logBilling { "Campaigns loaded, purchase validation starts" }
    }
}

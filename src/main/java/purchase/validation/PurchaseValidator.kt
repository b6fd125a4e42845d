package purchase.validation

import android.content.Context
import app.network2.HttpClientProvider
import billing.PurchaseHistory
import billing.SetHistoryFunction
import com.google.gson.GsonBuilder
import com.lorrafen.billing.entity.PurchaseInfo
import com.lorrafen.billing.web.PurchaseInfoSerializer
import com.lorrafen.web.utils.DeviceInfoSerializer
import device.DeviceInfo

/**
 * Sends the purchases of the history that the server has not validated yet to the store server, with the
 * device's facts. A validated purchase is flagged in the history (PurchaseInfo.autoRenewing), so it is sent once.
 */
class PurchaseValidator(
    private val context: Context,
    private val api: HttpClientProvider,
    val billingConfig: PurchaseHistory,
) {

    private val request by lazy {
        ValidationRequest(
            DeviceInfoSerializer(DeviceInfo(context)),
            GsonBuilder().registerTypeAdapter(PurchaseInfo::class.java, PurchaseInfoSerializer()).create(),
            VALIDATION_URL,
            api.client,
        )
    }

    fun isNetworkAvailable(): Boolean = api.isNetworkAvailable()

    /**
     * Sends the purchases and waits for the server's answer; throws when it refuses them or can't be reached.
     */
    fun validate(purchases: List<PurchaseInfo>) {
        request.send(purchases).blockingAwait()
        purchases.forEach { it.autoRenewing = true }
        SetHistoryFunction(billingConfig)(billingConfig.historySubject.value.orEmpty()).blockingAwait()
    }

    companion object {
        const val VALIDATION_URL = "https://billing.service.example/api/v1/purchases/validate"
    }
}

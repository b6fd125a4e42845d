/*
 * Checks that PurchaseHistory stores both the current purchases and their history, so a fresh
 * instance on the same context reads them back. Updates land asynchronously, so each step polls
 * the subjects with awaitThat before asserting.
 */
package billing

import com.android.billingclient.api.Purchase
import com.lorrafen.billing.unity.BillingPluginTest.Companion.awaitThat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PurchaseHistoryTest {

    private fun purchase(token: String) =
        Purchase("""{"orderId":"GPA.$token","productId":"coins","purchaseToken":"$token","purchaseState":0}""", "sig-$token")

    @Test
    fun thePurchasesAndTheirHistoryAreKeptForTheNextStartAndAValidatedEntryStaysValidated() {
        val app = RuntimeEnvironment.getApplication()
        val history = PurchaseHistory(app)
        history.updatePurchases(listOf(purchase("a")))
        awaitThat { history.historySubject.value!!.size == 1 }
        // The entry is changed in place, and autoRenewing serves as the flag that later updates
        // must not reset.
        history.historySubject.value!!.single().autoRenewing = true

        // The second update lists a again after b; the history grows to 2 entries and a keeps its
        // flag.
        history.updatePurchases(listOf(purchase("b"), purchase("a")))
        awaitThat { history.historySubject.value!!.size == 2 }
        val validated = { h: PurchaseHistory -> h.historySubject.value!!.associate { it.purchaseToken to it.autoRenewing } }
        assertEquals(mapOf("a" to true, "b" to false), validated(history))

        // A new instance reads the saved state, which may arrive after construction, hence the
        // polling.
        awaitThat { PurchaseHistory(app).let { it.purchasesSubject.value!!.size == 2 && validated(it) == validated(history) } }
        // Purchases keep the order of the last update, b then a.
        assertEquals(listOf("b", "a"), PurchaseHistory(app).purchasesSubject.value!!.map { it.purchaseToken })
    }
}

/*
 * Checks how billing response codes become error texts, both in failure events and in
 * BillingException. A known code gets its own text, an unknown one a generic text that includes
 * the number, and any other exception is wrapped as code 5 while keeping its own message.
 */
package billing6

import billing.event.ConsumeFailedEvent
import billing.event.PaymentFailedEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** The error codes and texts that the failure messages carry. */
class BillingErrorTextsTest {

    @Test
    fun aResponseCodeGivesItsText() {
        // The event turns code 1 into string params holding the code and its text.
        val cancelled = PaymentFailedEvent(1).params
        assertEquals(mapOf("errorCode" to "1", "errorDescription" to "Transaction was canceled by the user"), cancelled)
        val notOwned = BillingException.Factory.fromCode(8)
        assertEquals("Requested action on the item failed since it is not owned by the user", notOwned.message)
        // A code with no text gets a message that includes the number.
        assertEquals("Unknown billing response code 42", BillingException.Factory.fromCode(42).message)
    }

    @Test
    fun anErrorOfTheCodeKeepsItsCodeAndAnyOtherIsAMisuseWithItsOwnText() {
        val owned = BillingException.Factory.fromCode(7)
        // Wrapping a BillingException returns the same object, so its code is kept.
        assertSame(owned, BillingException.Factory.wrap(owned))
        val other = ConsumeFailedEvent("coins", BillingException.Factory.wrap(IllegalStateException("No purchase owned"))).params
        assertEquals(mapOf("errorCode" to "5", "errorDescription" to "No purchase owned", "productId" to "coins"), other)
        // Without an exception the event falls back to the misuse text.
        val none = ConsumeFailedEvent("coins").params
        assertEquals("Error resulting from incorrect usage of the API", none["errorDescription"])
    }
}

/*
 * Base for billing events: a name plus a mutable map of string params that subclasses fill.
 */
package billing.event

abstract class BillingEvent(val name: String) {
    val params: HashMap<String, String> = hashMapOf()

    override fun toString(): String {
        return "BillingEvent{name='$name', params=$params}"
    }
}

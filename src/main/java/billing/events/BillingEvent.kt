/*
 * Base for billing analytics events: a fixed name plus a mutable string parameter map that
 * subclass constructors fill in.
 */
package billing.events

import java.util.HashMap

internal abstract class BillingEvent(val name: String) {

    /**
     * A HashMap does not keep insertion order, so toString may list the parameters in any order.
     */
    val params = HashMap<String, String>()

    override fun toString(): String {
        return "BillingEvent{" +
                "name='" + name + '\'' +
                ", params=" + params +
                '}'
    }

}

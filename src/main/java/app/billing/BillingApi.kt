/*
 * Combines product lookup, purchase flow and purchase operations with updates to the runtime
 * config.
 */
package app.billing

import billing1.BillingOperations
import billing5.ProductDetailsSource
import billing4.BillingFlow

interface BillingApi : ProductDetailsSource, BillingFlow, BillingOperations {
    fun updateConfig(config: LinkedHashMap<String, String>)
}

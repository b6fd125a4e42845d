package billing.cache

/** The purchase check under the name that the billing module uses. */
typealias BillingCache = billing.PurchaseVerifier

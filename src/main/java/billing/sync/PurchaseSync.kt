package billing.sync

/** The product details source under the name that the billing module uses. */
internal typealias PurchaseSync = billing5.BillingProductRepository

package products

/**
 * Play Billing product type (BillingClient.ProductType.INAPP or SUBS) of each known product id.
 */
class ProductTypeRegistry(val map: Map<String, String>)

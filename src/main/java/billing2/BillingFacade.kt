/*
 * Public billing surface that combines product lookup, purchase launching and consumption, plus a
 * way to merge override values.
 */
package billing2

import java.util.LinkedHashMap

import billing5.ProductDetailsSource

import billing4.PurchaseConsumer

import app.billing.PurchaseFlowLauncher

public interface BillingFacade :
	ProductDetailsSource,
	PurchaseFlowLauncher,
	PurchaseConsumer {

	fun mergeOverrides(overrides: LinkedHashMap<String, Any?>)
}

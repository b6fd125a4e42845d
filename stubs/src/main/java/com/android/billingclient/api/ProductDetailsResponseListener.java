// Stand-in for Google Play Billing's ProductDetailsResponseListener: receives a product details query result.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}

// Stand-in for Google Play Billing's ProductDetails: the id and type of a product the app asked about, kept
// as a small JSON text that toString() shows as jsonString='...' (the form the project's code cuts out).
// No price, title or offer is invented: getSubscriptionOfferDetails() is null.
package com.android.billingclient.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProductDetails {
    private final String productId;
    private final String jsonString;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        JSONObject json = new JSONObject();
        try {
            json.put("productId", productId);
            json.put("type", productType);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        this.jsonString = json.toString();
    }

    public String getProductId() {
        return productId;
    }

    /** Offers of a subscription; the stand-in knows none. */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return null;
    }

    @Override
    public String toString() {
        return "ProductDetails{jsonString='" + jsonString + "'}";
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;

        private SubscriptionOfferDetails(String offerToken) {
            this.offerToken = offerToken;
        }

        public String getOfferToken() {
            return offerToken;
        }
    }
}

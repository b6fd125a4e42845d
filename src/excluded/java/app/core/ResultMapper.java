/*
 * Adapts a single-argument mapper to the apply interface and casts the mapper's result to the type
 * the caller expects. Every kind invokes the same mapper with the input object; kind only chooses
 * the cast, so a result of the wrong type fails with ClassCastException here rather than further
 * on. Several kinds share a target type: 1, 12 and 13 all cast to p_2, 3 and 5 to rx.a_2, and 7
 * and the default to Boolean.
 */
package app.core;

import com.android.billingclient.api.ProductDetails;

import app.billing.purchase.TypedPurchase;

import analytics.config.AnalyticsEventsConfigProvider;

import app.consent2.ConsentSettings;

import qs.q_2;

import snapshot.Snapshot;

import state.StateUpdate;

import vt.p_2;

import vendorlist.VendorListSource;

import iu.l_2;

public final class ResultMapper implements vs.f_2 {
    public final int kind;
    /**
     * Set once in the constructor; the same function serves every apply call.
     */
    public final hu.l_2 mapper;

    public ResultMapper(int kind, hu.l_2 mapper) {
        this.kind = kind;
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object obj) {
        // Kinds above 13 and negative kinds all fall to the default Boolean cast.
        switch (this.kind) {
            case 0: {
                hu.l_2 function = this.mapper;
                l_2.f(function, "$tmp0");
                // A null result passes every cast and is returned as null.
                return (Snapshot) function.invoke(obj);
            }
            case 1: {
                hu.l_2 function = this.mapper;
                l_2.f(function, "$tmp0");
                return (p_2) function.invoke(obj);
            }
            case 2: {
                hu.l_2 function = this.mapper;
                l_2.f(function, "$tmp0");
                return (AnalyticsEventsConfigProvider) function.invoke(obj);
            }
            case 3: {
                hu.l_2 function = this.mapper;
                l_2.f(function, "$tmp0");
                return (rx.a_2) function.invoke(obj);
            }
            case 4: {
                hu.l_2 function = this.mapper;
                l_2.f(function, "$tmp0");
                // For kind 4 the mapper must return a ProductDetails from the billing library.
                return (ProductDetails) function.invoke(obj);
            }
            case 5: {
                hu.l_2 function = this.mapper;
                l_2.f(function, "$tmp0");
                return (rx.a_2) function.invoke(obj);
            }
            case 6: {
                hu.l_2 function = this.mapper;
                l_2.f(function, "$tmp0");
                return (TypedPurchase) function.invoke(obj);
            }
            case 7: {
                hu.l_2 function = this.mapper;
                l_2.f(function, "$tmp0");
                return (Boolean) function.invoke(obj);
            }
            case 8: {
                hu.l_2 function = this.mapper;
                l_2.f(function, "$tmp0");
                return (ConsentSettings) function.invoke(obj);
            }
            case 9: {
                hu.l_2 function = this.mapper;
                l_2.f(function, "$tmp0");
                return (StateUpdate) function.invoke(obj);
            }
            case 10: {
                hu.l_2 function = this.mapper;
                l_2.f(function, "$tmp0");
                return (VendorListSource) function.invoke(obj);
            }
            case 11: {
                hu.l_2 function = this.mapper;
                l_2.f(function, "$tmp0");
                return (q_2) function.invoke(obj);
            }
            case 12: {
                hu.l_2 function = this.mapper;
                l_2.f(function, "$tmp0");
                return (p_2) function.invoke(obj);
            }
            case 13: {
                hu.l_2 function = this.mapper;
                l_2.f(function, "$tmp0");
                return (p_2) function.invoke(obj);
            }
            default: {
                hu.l_2 function = this.mapper;
                l_2.f(function, "$tmp0");
                return (Boolean) function.invoke(obj);
            }
        }
    }
}

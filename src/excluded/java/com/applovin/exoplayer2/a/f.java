/*
 * Holds a target, a payload and a long, and uses them in two roles. As a MAX revenue listener it
 * turns the paid MaxAd into an AdImpressionEvent for a rewarded ad and sends it to the
 * AdsComponents config. As a `p_2.a_2` callback it forwards all three values with the argument to
 * `a_2.z`.
 */
package com.applovin.exoplayer2.a;

import app.ads.AdFormat2;
import com.applovin.exoplayer2.l.p_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import app.ads.impression.ImpressionId;

import ads.applovin.AdImpressionEvent;

import app.rewarded2.AdsComponents;

public final class f implements p_2.a_2, MaxAdRevenueListener {

    public final Object d;

    public final Object e;

    public final long c;

    public f(Object target, Object payload, long value) {
        this.d = target;
        this.e = payload;
        this.c = value;
    }

    @Override
    public final void onAdRevenuePaid(MaxAd ad) {
        AdsComponents adsComponents = (AdsComponents) this.d;
        ImpressionId impressionId = (ImpressionId) this.e;
        long value = this.c;
        // Creative id, revenue, placement and network name come from the paid ad at callback time.
        // The country code is read from the config at that moment rather than stored in advance.
        adsComponents.config.onEvent(new AdImpressionEvent(AdFormat2.REWARDED, impressionId, value, -1L, ad.getCreativeId(), Double.valueOf(ad.getRevenue()), ad.getNetworkPlacement(), ad.getNetworkName(), adsComponents.config.getCountryCode(), com.google.gson.internal.b_2.t(ad)));
    }

    @Override
    public final void invoke(Object obj) {
        // Here `d` must be a `b_2.a_2` rather than AdsComponents, so one instance serves only one
        // of the two roles.
        a_2.z((b_2.a_2) this.d, this.e, this.c, (b_2) obj);
    }
}

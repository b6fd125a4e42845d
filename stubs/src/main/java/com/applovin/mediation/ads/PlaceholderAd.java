// Part of the AppLovin MAX stand-in (SDK not served): the plain placeholder ad every load of the stand-in fills with.
// Its values name the stand-in as the ad's source ("dsp_name"); its waterfall holds the one response of its load: the
// stand-in's own network, loaded, with the ad unit as placement and the time from the request to the fill.
package com.applovin.mediation.ads;

import android.os.Bundle;
import android.os.SystemClock;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxMediatedNetworkInfo;
import com.applovin.mediation.MaxNetworkResponseInfo;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class PlaceholderAd implements MaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    private final Map<String, String> values = new HashMap<>();
    private final MaxAdWaterfallInfo waterfall;

    PlaceholderAd(String adUnitId, MaxAdFormat format, long requested) {
        this.adUnitId = adUnitId;
        this.format = format;
        values.put("dsp_name", "placeholder");
        MaxNetworkResponseInfo response = new Response(getNetworkName(), adUnitId, SystemClock.elapsedRealtime() - requested);
        List<MaxNetworkResponseInfo> responses = Collections.singletonList(response);
        waterfall = new MaxAdWaterfallInfo() {
            @Override public MaxAd getLoadedAd() { return PlaceholderAd.this; }
            @Override public List<MaxNetworkResponseInfo> getNetworkResponses() { return responses; }
        };
    }

    @Override public MaxAdFormat getFormat() { return format; }
    @Override public String getAdUnitId() { return adUnitId; }
    @Override public String getNetworkName() { return "AppLovin"; }
    @Override public String getNetworkPlacement() { return adUnitId; }
    @Override public String getCreativeId() { return "placeholder"; }
    @Override public String getPlacement() { return null; }
    @Override public double getRevenue() { return 0.0; }
    @Override public String getAdValue(String key) { return values.get(key); }
    @Override public MaxAdWaterfallInfo getWaterfall() { return waterfall; }

    /** The loaded response of the stand-in's network. */
    private static final class Response implements MaxNetworkResponseInfo {
        private final String network;
        private final Bundle credentials = new Bundle();
        private final long latency;

        Response(String network, String placement, long latency) {
            this.network = network;
            this.latency = latency;
            credentials.putString("placement_id", placement);
        }

        @Override public AdLoadState getAdLoadState() { return AdLoadState.AD_LOADED; }
        @Override public MaxMediatedNetworkInfo getMediatedNetwork() { return () -> network; }
        @Override public Bundle getCredentials() { return credentials; }
        @Override public long getLatencyMillis() { return latency; }
    }
}

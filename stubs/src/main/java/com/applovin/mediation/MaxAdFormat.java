// Stand-in for AppLovin MAX's com.applovin.mediation.MaxAdFormat (SDK not served): the formats the project names.
package com.applovin.mediation;

import android.app.Activity;
import android.util.DisplayMetrics;
import com.applovin.sdk.AppLovinSdkUtils;

public final class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER", 50);
    public static final MaxAdFormat LEADER = new MaxAdFormat("LEADER", 90);
    public static final MaxAdFormat MREC = new MaxAdFormat("MREC", 250);
    public static final MaxAdFormat INTERSTITIAL = new MaxAdFormat("INTER", 0);
    public static final MaxAdFormat REWARDED = new MaxAdFormat("REWARDED", 0);

    private final String label;
    private final int heightDp;

    private MaxAdFormat(String label, int heightDp) {
        this.label = label;
        this.heightDp = heightDp;
    }

    public String getLabel() {
        return label;
    }

    /** The format's standard height in dp over the activity's full width in dp. */
    public AppLovinSdkUtils.Size getAdaptiveSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new AppLovinSdkUtils.Size(Math.round(metrics.widthPixels / metrics.density), heightDp);
    }

    @Override
    public String toString() {
        return label;
    }
}

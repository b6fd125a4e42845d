// Stand-in for IronSource's com.ironsource.mediationsdk.IronSource (SDK not served): the demand-only start is printed
// ("[ironsource] ...").
package com.ironsource.mediationsdk;

import android.content.Context;
import java.util.Arrays;

public final class IronSource {
    private IronSource() {
    }

    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER }

    public static void initISDemandOnly(Context context, String appKey, AD_UNIT... adUnits) {
        System.out.println("[ironsource] demand-only started, app key " + appKey + ", " + Arrays.toString(adUnits));
    }
}

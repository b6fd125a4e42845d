// Stand-in for Google Mobile Ads' AdManagerAdView (SDK not served): the banner view of BaseAdView.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import com.google.android.gms.ads.BaseAdView;

public final class AdManagerAdView extends BaseAdView {
    public AdManagerAdView(Context context) {
        super(context);
    }
}

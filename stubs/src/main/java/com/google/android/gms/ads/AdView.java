// Stand-in for Google Mobile Ads' AdView (SDK not served): the banner view of BaseAdView.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}

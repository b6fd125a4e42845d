// Part of the Google Mobile Ads stand-in (SDK not served): a native ad's media.
package com.google.android.gms.ads.nativead;

public interface MediaContent {
    float getAspectRatio();
}

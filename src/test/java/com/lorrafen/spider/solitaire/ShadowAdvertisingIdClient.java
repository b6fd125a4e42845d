package com.lorrafen.spider.solitaire;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's Google Play services advertising id, as the start and the tests give it (Robolectric's device has
 * no Play services): a fixed id, ad tracking not limited. The app reads it through AdvertisingIdClient.
 */
@Implements(AdvertisingIdClient.class)
public class ShadowAdvertisingIdClient {

    public static final String ADVERTISING_ID = "38400000-8cf0-11bd-b23e-10b96e40000d";

    @Implementation
    public static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) {
        return new AdvertisingIdClient.Info(ADVERTISING_ID, false);
    }
}

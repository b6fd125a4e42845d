// Stand-in for Google Mobile Ads' com.google.android.gms.ads.MobileAds (SDK not served): the start completes at once on
// the main thread, with no adapter, and is printed ("[gma] ...").
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import java.util.Collections;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            System.out.println("[gma] Google Mobile Ads initialized");
            InitializationStatus status = Collections::emptyMap;
            if (listener != null) listener.onInitializationComplete(status);
        });
    }
}

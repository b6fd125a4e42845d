// Stand-in for InMobi's com.inmobi.sdk.InMobiSdk (SDK not served): the start completes at once on the main thread,
// without an error, and is printed ("[inmobi] ...").
package com.inmobi.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import org.json.JSONObject;

public final class InMobiSdk {
    private InMobiSdk() {
    }

    public static void init(Context context, String accountId, JSONObject consent, SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            System.out.println("[inmobi] InMobi SDK initialized, account " + accountId);
            if (listener != null) listener.onInitializationComplete(null);
        });
    }
}

/*
 * Builds a d3.o_2 from an e_2 on a CacheDirProvider and a b_2 that wraps a new h_2, then calls c
 * on it before returning it.
 */
package app.network;

import android.content.Context;

import androidx.annotation.NonNull;

public final class RequestQueueFactory {
    @NonNull
    public static d3.o_2 create(Context context) {
        b_2 responseDelivery = new b_2(new h_2());
        // Using the application context keeps the provider from holding on to a shorter-lived
        // context such as an activity.
        Context applicationContext = context.getApplicationContext();
        CacheDirProvider cacheDirProvider = new CacheDirProvider(applicationContext);
        e_2 diskBasedCache = new e_2(cacheDirProvider);
        d3.o_2 queue = new d3.o_2(diskBasedCache, responseDelivery);
        queue.c();
        return queue;
    }
}

/*
 * Holds two captured objects, c and d, and reuses them for three callbacks. execute passes them to
 * Uploader.d, invoke passes them with the listener to a_2.s, and onAdClosed passes them to
 * BaseContentController.a. Each method casts c and d to the types its own target needs, so an
 * instance works only through the interface that matches the objects it was built with.
 */
package com.applovin.exoplayer2.dispatch;

import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.mobilefuse.sdk.AdController;
import com.mobilefuse.sdk.fullscreen.BaseContentController;

/** Shared callback holding two captured values for each implemented interface. */
public final class k0_2 implements p_2.a_2, SynchronizationGuard.CriticalSection, AdController.FullscreenAdBridge {
    public final Object c;
    public final Object d;

    public k0_2(Object first, Object second) {
        this.c = first;
        this.d = second;
    }

    @Override
    public final Object execute() {
        // A ClassCastException is thrown here if c is not an Uploader or d is not a
        // TransportContext, for example when the instance was built for the ad-closed path.
        return Uploader.d((Uploader) this.c, (TransportContext) this.d);
    }

    @Override
    public final void invoke(Object listener) {
        a_2.s((b_2.a_2) this.c, (e_2) this.d, (b_2) listener);
    }

    @Override
    public final void onAdClosed() {
        BaseContentController.a((BaseContentController) this.c, (BaseContentController.ContentListener) this.d);
    }
}

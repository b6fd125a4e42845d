/*
 * Abstract generic base that passes its three constructor arguments to its parent class and keeps
 * a public field j that starts as null. Its j() method fires an EVENT_READY_ON_CLIENT event, and
 * subclasses implement a(interstitial, activity).
 */
package com.fyber.inneractive.sdk;

import android.app.Activity;

import com.fyber.inneractive.sdk.config.c0;
import com.fyber.inneractive.sdk.config.global.s_2;
import com.fyber.inneractive.sdk.dv.f;
import com.fyber.inneractive.sdk.network.p_2;
import com.fyber.inneractive.sdk.network.q;

public abstract class a_2<T> extends com.fyber.inneractive.sdk.dv.a_2<T> {

    public com.fyber.inneractive.sdk.dv.interstitial.a_2 j = null;

    public a_2(c0 config, s_2 globalConfig, f session) {
        super(config, globalConfig, session);
    }

    public void j() {
        try {
            // Any exception from building or sending the event is swallowed, so j() never throws.
            new q.a_2(p_2.EVENT_READY_ON_CLIENT, a, (f) b, null).a((String) null);
        } catch (Exception ignored) {}
    }

    public abstract void a(com.fyber.inneractive.sdk.dv.interstitial.a_2 interstitial, Activity activity);

}

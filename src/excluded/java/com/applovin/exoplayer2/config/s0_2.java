/*
 * Binds a callback, a holder and an extra value, and on invoke forwards them with the listener to
 * one of two static handlers chosen by the kind.
 */
package com.applovin.exoplayer2.config;

import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.h.ad_2;
import com.applovin.exoplayer2.j.h_2;
import com.applovin.exoplayer2.v_2;

public final class s0_2 implements com.applovin.exoplayer2.l.p_2.a_2 {
    public final Object f;
    public final b_2.a_2 d;
    public final g_2 e;
    public final int c;

    public s0_2(final b_2.a_2 callback, final g_2 holder, final Object extra, final int kind) {
        super();
        this.c = kind;
        this.d = callback;
        this.e = holder;
        this.f = extra;
    }

    @Override // com.applovin.exoplayer2.l.p_2$a_2
    public final void invoke(final Object o) {
        // Kind 0 casts holder and extra to ad_2 and the j-package h_2. Every other kind casts them
        // to v_2 and the c-package h_2, so the constructor's arguments must match the kind.
        switch (this.c) {
            case 0: {
                a_2.N(this.d, (ad_2) this.e, (h_2) this.f, (b_2) o);
                return;
            }
            default: {
                a_2.F(this.d, (v_2) this.e, (com.applovin.exoplayer2.c.h_2) this.f, (b_2) o);
                return;
            }
        }
    }
}

/*
 * Packs a target and one int into a callback whose invoke forwards them with the listener: kind 0
 * calls a_2.w with a b_2 listener, and any other kind calls mo_2.h with an l8_2 listener. The
 * target is kept in field e and the int in field d.
 */
package com.applovin.exoplayer2.dispatch;

import com.applovin.exoplayer2.l.p_2;
import com.yandex.mobile.ads.impl.dt0;
import com.yandex.mobile.ads.impl.l8_2;
import com.yandex.mobile.ads.impl.mo_2;

/** Shared listener callback; {@code c} selects which target call is made. */
public final class q0_2 implements p_2.a_2, dt0.a_2 {
    public final int c;
    public final Object e;
    public final int d;

    public q0_2(Object target, int value, int kind) {
        this.c = kind;
        this.e = target;
        this.d = value;
    }

    @Override
    public final void invoke(Object listener) {
        switch (this.c) {
            case 0:
                a_2.w((b_2.a_2) this.e, this.d, (b_2) listener);
                return;
            default:
                mo_2.h((l8_2.a_2) this.e, this.d, (l8_2) listener);
                return;
        }
    }
}

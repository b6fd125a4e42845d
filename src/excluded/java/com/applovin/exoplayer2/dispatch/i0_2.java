/*
 * Packs a target object, an int and two longs into one callback whose invoke passes all four, plus
 * the listener, to a static routine chosen by kind c. Kind 0 calls a_2.a0 with a b_2 listener;
 * every other kind calls mo_2.i with an l8_2 listener.
 */
package com.applovin.exoplayer2.dispatch;

import com.applovin.exoplayer2.l.p_2;
import com.yandex.mobile.ads.impl.dt0;
import com.yandex.mobile.ads.impl.l8_2;
import com.yandex.mobile.ads.impl.mo_2;

/** Shared listener callback; {@code c} selects which target call is made. */
public final class i0_2 implements p_2.a_2, dt0.a_2 {
    public final int c;
    public final Object g;
    public final int d;
    public final long e;
    public final long f;

    public i0_2(Object target, int value, long first, long second, int kind) {
        this.c = kind;
        this.g = target;
        this.d = value;
        this.e = first;
        this.f = second;
    }

    @Override
    public final void invoke(Object listener) {
        // Only 0 has its own case, so kinds 1, 2 or any other value all take the default branch
        // and must be built with an l8_2.a_2 target.
        switch (this.c) {
            case 0:
                a_2.a0((b_2.a_2) this.g, this.d, this.e, this.f, (b_2) listener);
                return;
            default:
                mo_2.i((l8_2.a_2) this.g, this.d, this.e, this.f, (l8_2) listener);
                return;
        }
    }
}

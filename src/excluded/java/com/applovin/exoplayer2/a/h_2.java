/*
 * Holds a target, a string, two longs and a kind. On `invoke` it passes all four values, plus the
 * callback argument, to one of two static helpers. Kind 0 goes to `a_2.H` with a `b_2.a_2` target;
 * every other kind goes to `mo_2.l0` with an `l8_2.a_2` target. The target's type must therefore
 * match the kind, or the cast fails when `invoke` runs.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;
import com.yandex.mobile.ads.impl.dt0;
import com.yandex.mobile.ads.impl.l8_2;
import com.yandex.mobile.ads.impl.mo_2;

public final class h_2 implements p_2.a_2, dt0.a_2 {
    public final int c;

    public final Object g;

    public final String d;

    public final long e;

    public final long f;

    public h_2(Object obj, String str, long first, long second, int kind) {
        this.c = kind;
        this.g = obj;
        this.d = str;
        this.e = first;
        this.f = second;
    }

    @Override
    public final void invoke(Object obj) {
        int kind = this.c;
        String str = this.d;
        long first = this.e;
        long second = this.f;
        Object target = this.g;
        // The values are copied to locals first, and the same four are passed in the same order on
        // both branches; only the target cast and the helper differ.
        switch (kind) {
            case 0:
                a_2.H((b_2.a_2) target, str, first, second, (b_2) obj);
                return;
            default:
                mo_2.l0((l8_2.a_2) target, str, first, second, (l8_2) obj);
                return;
        }
    }
}

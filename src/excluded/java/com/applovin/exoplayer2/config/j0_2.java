/*
 * Binds a callback, a kind and a data object, and on invoke forwards callback, data and listener
 * to one of two static handlers.
 */
package com.applovin.exoplayer2.config;

import com.applovin.exoplayer2.c.e_2;

public final class j0_2 implements com.applovin.exoplayer2.l.p_2.a_2 {
    public final b_2.a_2 d;
    public final e_2 e;
    public final int c;

    public j0_2(final b_2.a_2 callback, final int kind, final e_2 data) {
        super();
        this.c = kind;
        this.d = callback;
        this.e = data;
    }

    @Override // com.applovin.exoplayer2.l.p_2$a_2
    public final void invoke(final Object o) {
        // Kind 0 selects G. Every other value, including unexpected ones, falls to the default
        // branch and calls s, so no kind throws here.
        switch (this.c) {
            default: {
                a_2.s(this.d, this.e, (b_2) o);
                return;
            }
            case 0: {
                a_2.G(this.d, this.e, (b_2) o);
                return;
            }
        }
    }
}

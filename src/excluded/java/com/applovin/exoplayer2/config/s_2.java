/*
 * Binds a callback, an int and two an_2.e_2 values, and on invoke forwards all four with the
 * listener to one static handler.
 */
package com.applovin.exoplayer2.config;

import com.applovin.exoplayer2.an_2;

public final class s_2 implements com.applovin.exoplayer2.l.p_2.a_2 {
    public final an_2.e_2 e;
    public final int d;
    public final b_2.a_2 c;
    public final an_2.e_2 f;

    public s_2(final b_2.a_2 callback, final an_2.e_2 first, final an_2.e_2 second, final int kind) {
        super();
        this.c = callback;
        this.d = kind;
        this.e = first;
        this.f = second;
    }

    @Override // com.applovin.exoplayer2.l.p_2$a_2
    public final void invoke(final Object o) {
        // The int is passed through as an argument, not used to choose a branch.
        a_2.f0(this.c, this.d, this.e, this.f, (b_2) o);
    }
}

/*
 * Binds a callback and a kind, and on invoke forwards the callback and listener to one of two
 * static handlers picked by the kind.
 */
package com.applovin.exoplayer2.config;

public final class m implements com.applovin.exoplayer2.l.p_2.a_2 {
    public final b_2.a_2 d;
    public final int c;

    public m(final b_2.a_2 callback, final int kind) {
        super();
        this.c = kind;
        this.d = callback;
    }

    @Override // com.applovin.exoplayer2.l.p_2$a_2
    public final void invoke(final Object o) {
        // Kind 0 selects I; every other value takes the default branch and calls P.
        switch (this.c) {
            default: {
                a_2.P(this.d, (b_2) o);
                return;
            }
            case 0: {
                a_2.I(this.d, (b_2) o);
                return;
            }
        }
    }
}

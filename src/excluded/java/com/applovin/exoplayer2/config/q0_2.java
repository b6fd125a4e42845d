/*
 * Holds a kind code and two captured objects, and both callbacks switch on that kind. An instance
 * must be built with a kind whose branch matches the interface it will serve and the types that
 * branch casts to.
 */
package com.applovin.exoplayer2.config;

import com.applovin.exoplayer2.c.e_2;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.parser.AdParser;
import com.smaato.sdk.video.vast.parser.IconParser;
import com.smaato.sdk.video.vast.parser.LinearParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.WrapperParser;

import java.util.List;

public final class q0_2 implements com.applovin.exoplayer2.l.p_2.a_2, NonNullConsumer {
    public final Object d;
    public final Object e;
    public final int c;

    public q0_2(final int kind, final Object first, final Object second) {
        super();
        this.c = kind;
        this.d = first;
        this.e = second;
    }

    @Override // com.applovin.exoplayer2.l.p_2$a_2
    public final void invoke(final Object o) {
        // For the listener callback, kind 0 forwards the second object as an Exception; every
        // other kind forwards it as an e_2.
        switch (this.c) {
            default:
                a_2.R((b_2.a_2) this.d, (e_2) this.e, (b_2) o);
                return;
            case 0:
                a_2.T((b_2.a_2) this.d, (Exception) this.e, (b_2) o);
                return;
        }
    }

    @Override // com.smaato.sdk.video.fi.NonNullConsumer
    public final void accept(final Object o) {
        // Kinds 2, 3 and 4 select the ad, icon and linear parsers. All other kinds, 0 and 1
        // included, take the wrapper parser with two lists.
        switch (this.c) {
            default: {
                WrapperParser.e((List) this.d, (List) this.e, (ParseResult) o);
                return;
            }
            case 4: {
                LinearParser.a((Linear.Builder) this.d, (List) this.e, (ParseResult) o);
                return;
            }
            case 3: {
                IconParser.g((Icon.Builder) this.d, (List) this.e, (ParseResult) o);
                return;
            }
            case 2: {
                AdParser.e((Ad.Builder) this.d, (List) this.e, (ParseResult) o);
                return;
            }
        }
    }
}

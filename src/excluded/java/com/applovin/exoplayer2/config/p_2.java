/*
 * Holds a kind code and two captured objects and adapts them to three callbacks. Each casts the
 * objects to whatever its static target takes. Only the parser consumer reads the kind.
 */
package com.applovin.exoplayer2.config;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.parser.CreativeParser;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.ParseResult;

import java.util.List;

import net.pubnative.lite.sdk.vpaid.CloseButtonListener;
import net.pubnative.lite.sdk.vpaid.vast.ViewControllerVast;

public final class p_2 implements com.applovin.exoplayer2.l.p_2.a_2, NonNullConsumer, CloseButtonListener {
    public final Object d;
    public final Object e;
    public final int c;

    public p_2(final int kind, final Object first, final Object second) {
        super();
        this.c = kind;
        this.d = first;
        this.e = second;
    }

    @Override // com.applovin.exoplayer2.l.p_2$a_2
    public final void invoke(final Object o) {
        a_2.E((b_2.a_2) this.d, (String) this.e, (b_2) o);
    }

    @Override // net.pubnative.lite.sdk.vpaid.CloseButtonListener
    public final void onCloseButtonVisible() {
        // When the close button becomes visible, the captured controller and the captured listener
        // go to the controller's static handler.
        ViewControllerVast.c((ViewControllerVast) this.d, (CloseButtonListener) this.e);
    }

    @Override // com.smaato.sdk.video.fi.NonNullConsumer
    public final void accept(final Object o) {
        // Kind 1 parses into the creative builder. Every other value, including 0, parses into the
        // inline builder. Both receive the captured list and the parse result.
        switch (this.c) {
            default: {
                InLineParser.e((InLine.Builder) this.d, (List) this.e, (ParseResult) o);
                return;
            }
            case 1: {
                CreativeParser.d((Creative.Builder) this.d, (List) this.e, (ParseResult) o);
                return;
            }
        }
    }
}

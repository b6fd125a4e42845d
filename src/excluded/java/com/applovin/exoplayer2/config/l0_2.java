/*
 * Holds a kind code and two captured objects and adapts them to four callback interfaces. Each
 * call is forwarded to a static helper with the objects cast to the types that helper takes. Only
 * accept reads the kind; invoke, execute and apply ignore it, so the kind matters only when the
 * instance serves as a parser consumer. Every cast happens when the callback fires, so the kind
 * and the objects must agree when the instance is built.
 */
package com.applovin.exoplayer2.config;

import com.applovin.exoplayer2.c.e_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.fi.CheckedFunctionUtils;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.VideoClicks;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.ExtensionParser;
import com.smaato.sdk.video.vast.parser.IconClicksParser;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.VideoClicksParser;
import com.smaato.sdk.video.vast.parser.WrapperParser;

import java.util.List;

public final class l0_2 implements com.applovin.exoplayer2.l.p_2.a_2, SynchronizationGuard.CriticalSection, CheckedFunction, NonNullConsumer {
    public final Object d;
    public final Object e;
    public final int c;

    public l0_2(final int kind, final Object first, final Object second) {
        super();
        this.c = kind;
        this.d = first;
        this.e = second;
    }

    @Override // com.applovin.exoplayer2.l.p_2$a_2
    public final void invoke(final Object o) {
        a_2.j0((b_2.a_2) this.d, (e_2) this.e, (b_2) o);
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard$CriticalSection
    public final Object execute() {
        // Runs as the guard's critical section and returns whatever Uploader.g yields for the
        // captured uploader and iterable.
        return Uploader.g((Uploader) this.d, (Iterable) this.e);
    }

    @Override // com.smaato.sdk.video.fi.NonNullConsumer
    public final void accept(final Object o) {
        // Kinds 3 to 6 select the extension, icon-clicks, inline and video-clicks parsers. Every
        // other value, for example 0, 1 or 2, goes to the wrapper parser. Each receives the
        // captured builder or list, the captured list and the parse result just produced.
        switch (this.c) {
            default: {
                WrapperParser.a((Wrapper.Builder) this.d, (List) this.e, (ParseResult) o);
                return;
            }
            case 3: {
                ExtensionParser.c((Extension.Builder) this.d, (List) this.e, (ParseResult) o);
                return;
            }
            case 4: {
                IconClicksParser.b((List) this.d, (List) this.e, (ParseResult) o);
                return;
            }
            case 5: {
                InLineParser.f((InLine.Builder) this.d, (List) this.e, (ParseResult) o);
                return;
            }
            case 6: {
                VideoClicksParser.c((VideoClicks.Builder) this.d, (List) this.e, (ParseResult) o);
                return;
            }
        }
    }

    @Override // com.smaato.sdk.video.fi.CheckedFunction
    public final Object apply(final Object o) {
        // Hands both captured checked functions and the input to CheckedFunctionUtils.b and
        // returns its result unchanged.
        return CheckedFunctionUtils.b((CheckedFunction) this.d, (CheckedFunction) this.e, o);
    }
}

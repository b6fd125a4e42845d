/*
 * Holds an int type code, a target and an argument and acts as one of several callbacks, each
 * casting the stored pair and forwarding it with the callback's own input. execute and isValidURL
 * ignore type, while accept and invoke choose their call by it. Because each branch casts the
 * argument differently, the type must match the kind of argument stored, or the cast fails when
 * the callback fires.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an_2;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.CreativeParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.VerificationParser;
import com.smaato.sdk.video.vast.parser.WrapperParser;

import java.util.List;

import net.pubnative.lite.sdk.rewarded.activity.HyBidRewardedActivity;
import net.pubnative.lite.sdk.utils.URLValidator;

// Shared callback; the call site it forwards to is chosen by {@code type}.
public final class f_2 implements com.applovin.exoplayer2.l.p_2.a_2, SynchronizationGuard.CriticalSection,
        NonNullConsumer, URLValidator.URLValidatorListener {
    public final int type;
    public final Object target;
    public final Object argument;

    public f_2(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Forwards the uploader and transport context; the forwarded call's return value is the
     * critical section's result.
     */
    @Override
    public final Object execute() {
        return Uploader.b((Uploader) this.target, (TransportContext) this.argument);
    }

    @Override
    public final void accept(Object result) {
        // Type 4 fills a creative builder, type 5 a verification builder and any other type a
        // wrapper builder, each with the stored list and the parse result.
        switch (this.type) {
            case 4:
                CreativeParser.b((Creative.Builder) this.target, (List) this.argument, (ParseResult) result);
                return;
            case 5:
                VerificationParser.f((Verification.Builder) this.target, (List) this.argument, (ParseResult) result);
                return;
            default:
                WrapperParser.c((Wrapper.Builder) this.target, (List) this.argument, (ParseResult) result);
                return;
        }
    }

    @Override
    public final void invoke(Object listener) {
        // Type 0 expects the argument used by d0, type 1 an am value and any other type an
        // an_2.a_2 value; the listener always goes last.
        switch (this.type) {
            case 0:
                a_2.d0((b_2.a_2) this.target, (com.applovin.exoplayer2.g.a_2) this.argument, (b_2) listener);
                return;
            case 1:
                a_2.k((b_2.a_2) this.target, (am) this.argument, (b_2) listener);
                return;
            default:
                a_2.u((b_2.a_2) this.target, (an_2.a_2) this.argument, (b_2) listener);
                return;
        }
    }

    @Override
    public final void isValidURL(boolean valid) {
        // Passes the stored string together with the validation outcome to the activity.
        HyBidRewardedActivity.a((HyBidRewardedActivity) this.target, (String) this.argument, valid);
    }
}

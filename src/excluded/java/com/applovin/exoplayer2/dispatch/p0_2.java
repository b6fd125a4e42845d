/*
 * Holds two captured objects, d and e, and forwards them together with the callback argument to a
 * target chosen by the method and, in invoke and accept, by kind c. invoke handles kinds 0, 1, 3
 * and 7 plus a default. accept handles 4 and 5 plus a default that covers the three VAST parsers.
 * then relaunches an intent through a service when the prior task's integer result is 402 on
 * Android O or newer.
 */
package com.applovin.exoplayer2.dispatch;

import android.content.Context;
import android.content.Intent;

import com.applovin.exoplayer2.b0_2;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.smaato.sdk.core.ad.AdLoaderException;
import com.smaato.sdk.core.flow.Action1;
import com.smaato.sdk.core.repository.AdRepository;
import com.smaato.sdk.core.repository.AdTypeStrategy;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.AdParser;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.WrapperParser;
import com.yandex.mobile.ads.impl.ao_2;
import com.yandex.mobile.ads.impl.dt0;
import com.yandex.mobile.ads.impl.l8_2;
import com.yandex.mobile.ads.impl.mo_2;
import com.yandex.mobile.ads.impl.op_2;
import com.yandex.mobile.ads.impl.tv1;

import java.util.List;

import messaging.IntentLauncher;
import messaging.ResultContinuation;

/** Shared callback holding two captured values; {@code c} selects the target call. */
public final class p0_2 implements p_2.a_2, Continuation, Action1, NonNullConsumer, dt0.a_2, op_2.h_2.a_2 {
    public final int c;
    public final Object d;
    public final Object e;

    public p0_2(Object first, Object second, int kind) {
        this.c = kind;
        this.d = first;
        this.e = second;
    }

    @Override
    public final void invoke(Object value) {
        // Kinds without a case, such as 2, 4, 5 or 6, fall through to the default and are cast for
        // mo_2.f0, so e must then be a List.
        switch (this.c) {
            case 0:
                a_2.o((b_2.a_2) this.d, (Exception) this.e, (b_2) value);
                return;
            case 1:
                a_2.c((b_2.a_2) this.d, (String) this.e, (b_2) value);
                return;
            case 3:
                ((AdRepository.Listener) this.d).onAdLoadError((AdTypeStrategy) this.e, (AdLoaderException) value);
                return;
            case 7:
                mo_2.D((l8_2.a_2) this.d, (ao_2) this.e, (l8_2) value);
                return;
            default:
                mo_2.f0((l8_2.a_2) this.d, (List) this.e, (l8_2) value);
                return;
        }
    }

    @Override
    public final Object then(Task task) {
        Context context = (Context) this.d;
        Intent intent = (Intent) this.e;
        Object lock = IntentLauncher.LOCK;
        // On platforms older than O, or for any result other than 402, the original task is
        // returned unchanged. Otherwise a new task is started through the service and chained with
        // a ResultContinuation and a b0_2.
        return PlatformVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402
                ? IntentLauncher.launchViaService(context, intent).continueWith(new ResultContinuation(0), new b0_2(3))
                : task;
    }

    @Override
    public final List a(int index, tv1 track, int[] support) {
        // d and e are passed in front of the track index, track and support array to op_2.i, and
        // the list it builds is returned as it is.
        return op_2.i((op_2.d_2) this.d, (String) this.e, index, track, support);
    }

    @Override
    public final void accept(Object value) {
        // Kind 4 fills an Ad builder, kind 5 a Companion builder, and any other kind a Wrapper
        // builder. Each parser also receives the list e along with the parse result.
        switch (this.c) {
            case 4:
                AdParser.e((Ad.Builder) this.d, (List) this.e, (ParseResult) value);
                return;
            case 5:
                CompanionParser.e((Companion.Builder) this.d, (List) this.e, (ParseResult) value);
                return;
            default:
                WrapperParser.c((Wrapper.Builder) this.d, (List) this.e, (ParseResult) value);
                return;
        }
    }
}

/*
 * Lets one object stand in for several unrelated callback interfaces by holding two captured
 * objects and an integer kind. Each interface method casts first and second to the types it
 * expects and forwards them, with its own argument, to a single target call. Only accept reads
 * kind, to pick among three parser calls. The creator must therefore fill the instance to match
 * the interface it will be called through, or a cast fails with ClassCastException.
 */
package ads.callbacks;

import android.app.Activity;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.mobilefuse.sdk.MobileFuseImpl;
import com.mobilefuse.sdk.Response;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.model.VideoClicks;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.parser.LinearParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.VideoClicksParser;
import com.yahoo.ads.Logger;
import com.yahoo.ads.PEXHandler;
import com.yahoo.ads.yahoonativecontroller.YahooNativeComponent;
import com.yandex.mobile.ads.impl.dt0;
import com.yandex.mobile.ads.impl.hd_2;
import com.yandex.mobile.ads.impl.ke_2;
import com.yandex.mobile.ads.impl.l8_2;
import com.yandex.mobile.ads.impl.mo_2;
import com.yandex.mobile.ads.impl.qc1;
import com.yandex.mobile.ads.impl.ty1;

import results.Result;

import results.ResultCallbacks;

import disposal.DisposableState;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import yr.l_2;

public final class CompositeCallback implements SynchronizationGuard.CriticalSection, ResultCallbacks.ResultListener, Response, NonNullConsumer, PEXHandler.PEXHandlerListener, ke_2, dt0.a_2 {
    /**
     * Delivers at most one terminal signal to sink: onSuccess with the activity found in one of
     * the given states, otherwise onComplete. Each branch swaps sink to DISPOSED with getAndSet
     * and signals only when the old value was not already DISPOSED, so a concurrent disposal or an
     * earlier success suppresses a later signal. The disposable held before the swap is disposed
     * even if the signal throws.
     */
    public final void emitActivity(tq.c_2.a_2 sink) {
        ActivityTrackerImpl activityTrackerImpl = (ActivityTrackerImpl) this.first;
        int[] iArr = (int[]) this.second;
        DisposableState disposableState = DisposableState.DISPOSED;
        l_2.f(activityTrackerImpl, "this$0");
        l_2.f(iArr, "$states");

        // Passes a copy of the captured states array, so the callee cannot alter the stored one.
        Activity findActivityInState = activityTrackerImpl.findActivityInState(Arrays.copyOf(iArr, iArr.length));
        if (findActivityInState != null && sink.get() != disposableState) {
            jq.b_2 disposable = (jq.b_2) sink.getAndSet(disposableState);
            if (disposable != disposableState) {
                try {
                    sink.c.onSuccess(findActivityInState);
                } finally {
                    if (disposable != null) {
                        disposable.dispose();
                    }
                }
            }
        }

        // Also reached after a success, but the sink is then DISPOSED, so this block is skipped
        // and onComplete fires only when no activity matched.
        if (sink.get() != disposableState) {
            jq.b_2 disposable2 = (jq.b_2) sink.getAndSet(disposableState);
            if (disposable2 != disposableState) {
                try {
                    sink.c.onComplete();
                } finally {
                    if (disposable2 != null) {
                        disposable2.dispose();
                    }
                }
            }
        }
    }

    @Override
    public final void accept(Object obj) {
        // Kind 4 goes to the companion parser and 5 to the linear parser; any other value,
        // including ones never meant for accept, falls to the video clicks parser, with obj cast
        // to a ParseResult in each case.
        switch (this.kind) {
            case 4:
                CompanionParser.j((List) this.first, (List) this.second, (ParseResult) obj);
                return;
            case 5:
                LinearParser.c((Linear.Builder) this.first, (List) this.second, (ParseResult) obj);
                return;
            default:
                VideoClicksParser.c((VideoClicks.Builder) this.first, (List) this.second, (ParseResult) obj);
                return;
        }
    }

    @Override
    public final Object execute() {
        return Uploader.b((Uploader) this.first, (TransportContext) this.second);
    }

    @Override
    public final void dispatch(Result result) {
        // Fans the result out to both listeners in order; if the first throws, the second is never
        // called.
        ResultCallbacks.ResultListener r0 = (ResultCallbacks.ResultListener) this.first;
        ResultCallbacks.ResultListener r1 = (ResultCallbacks.ResultListener) this.second;
        r0.dispatch(result);
        r1.dispatch(result);
    }

    @Override
    public final void invoke(Object obj) {
        mo_2.j((l8_2.a_2) this.first, (qc1) this.second, (l8_2) obj);
    }

    @Override
    public final void a(String s) {
        hd_2.b((hd_2) this.first, (ty1) this.second, s);
    }

    @Override
    public final void onEvent(String str, Map map) {
        YahooNativeComponent yahooNativeComponent = (YahooNativeComponent) this.first;
        String str2 = (String) this.second;
        Logger logger = YahooNativeComponent.j;
        yahooNativeComponent.getClass();
        // Prefixes the event name, so an event "start" reaches the component as "PEX_start", along
        // with the captured string and the unchanged map.
        yahooNativeComponent.b(str2, "PEX_" + str, map);
    }

    @Override
    public final void onResponse(Object obj) {
        MobileFuseImpl.d((MobileFuseImpl) this.first, (String) this.second, (Integer) obj);
    }

    public final Object first;
    public final int kind;
    public final Object second;

    public CompositeCallback(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}

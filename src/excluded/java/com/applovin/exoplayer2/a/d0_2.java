/*
 * Bundles an int type code, a target and an argument into one object that can be handed over as
 * any of several single-method callbacks. Each callback casts target and argument to the kinds
 * that call needs and passes them, with whatever the callback receives, to another method. Only
 * then and accept read type; the other callbacks ignore it. The fields are final, so one instance
 * always forwards the same pair, and a mismatch between the type and the stored objects shows up
 * as a ClassCastException only when the callback runs.
 */
package com.applovin.exoplayer2.a;

import android.content.Context;
import android.content.Intent;

import com.applovin.exoplayer2.b0_2;
import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.Model;
import com.facebook.appevents.ml.ModelManager;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.fi.NonNullConsumerUtils;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.parser.AdParser;
import com.smaato.sdk.video.vast.parser.LinearParser;
import com.smaato.sdk.video.vast.parser.ParseResult;

import java.io.File;
import java.util.List;
import java.util.Map;

import dispatch.IntentDispatcher;
import dispatch.PendingRequests;

// Shared callback; the call site it forwards to is chosen by {@code type}.
public final class d0_2 implements com.applovin.exoplayer2.l.p_2.a_2, FileDownloadTask.Callback,
        SynchronizationGuard.CriticalSection, Continuation, NonNullConsumer {
    /**
     * Read by then and accept only; any value no case matches takes that method's default branch.
     */
    public final int type;
    /**
     * Untyped on purpose of sharing: every callback casts it, so the caller must store the kind
     * the chosen callback expects.
     */
    public final Object target;
    public final Object argument;

    public d0_2(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object then(Task task) {
        // Type 3 may dispatch the intent again; every other type cleans up a pending entry and
        // passes the task through.
        switch (this.type) {
            case 3:
                {
                    Context context = (Context) this.target;
                    Intent intent = (Intent) this.argument;
                    Object lock = IntentDispatcher.lock;
                    // Example: on API 26 with a task result of 402 the intent is dispatched again
                    // and that new task, continued on an InlineExecutor, is returned; on API 25,
                    // or with any other result, the input task comes back unchanged.
                    return PlatformVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402
                            ? IntentDispatcher.dispatch(context, intent)
                                    .continueWith(new executors.InlineExecutor(1), new b0_2(8))
                            : task;
                }
            default:
                {
                    PendingRequests pending = (PendingRequests) this.target;
                    String key = (String) this.argument;
                    // Synchronizing on the pending object keeps this removal ordered with other
                    // code that locks the same object; the original task is returned so later
                    // continuations still see its result.
                    synchronized (pending) {
                        pending.requests.remove(key);
                        return task;
                    }
                }
        }
    }

    /**
     * Passes the downloaded file on together with the stored handler and model.
     */
    @Override
    public final void onComplete(File file) {
        ((ModelManager.TaskHandler.Companion) null).b((ModelManager.TaskHandler) this.target, (Model) this.argument, file);
    }

    @Override
    public final void invoke(Object listener) {
        // The listener given to invoke becomes the third argument, after the stored target and
        // string.
        a_2.c((b_2.a_2) this.target, (String) this.argument, (b_2) listener);
    }

    @Override
    public final Object execute() {
        // The value returned by Uploader.c becomes the result of the critical section.
        return Uploader.c((Uploader) this.target, (Map) this.argument);
    }

    @Override
    public final void accept(Object result) {
        // Type 5 chains two consumers, type 6 feeds an ad builder and any other type a linear
        // builder; in each case the received result is the last argument.
        switch (this.type) {
            case 5:
                NonNullConsumerUtils.a((NonNullConsumer) this.target, (NonNullConsumer) this.argument, result);
                return;
            case 6:
                AdParser.d((Ad.Builder) this.target, (List) this.argument, (ParseResult) result);
                return;
            default:
                LinearParser.g((Linear.Builder) this.target, (List) this.argument, (ParseResult) result);
                return;
        }
    }
}

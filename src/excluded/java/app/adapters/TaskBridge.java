/*
 * Wraps one target object and exposes it through several callback interfaces, with each method
 * casting target to the type it needs. A given instance is therefore only usable through the
 * interface that matches what it was built with. The roles include forwarding a two-argument
 * function, applying a bounded transfer curve and copying a Task outcome into a
 * TaskCompletionSource. It also queues VAST results and writes a byte body.
 */
package app.adapters;

import androidx.lifecycle.x0_2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.smaato.sdk.core.network.Request;
import com.smaato.sdk.core.network.interceptors.LoggingInterceptor;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.buildlight.VastResult;

import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;

import net.pubnative.lite.sdk.rewarded.activity.HyBidRewardedActivity;
import net.pubnative.lite.sdk.views.CloseableContainer;

import combining.Combiner;
import concurrency.TaskUtils;
import functions.TwoArgFunction;

public final class TaskBridge implements TransferFunction, com.applovin.exoplayer2.l.p_2.a_2, Combiner, Continuation, Request.Body, NonNullConsumer, CloseableContainer.OnCloseListener {
    public final Object target;

    public TaskBridge(Object obj) {
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        TwoArgFunction function = (TwoArgFunction) this.target;
        return (List) function.invoke(obj, obj2);
    }

    @Override
    public final double transfer(double value) {
        RgbSpace space = (RgbSpace) this.target;
        // Here x0_2.e receives the raw input with the space's bounds before the outer transfer
        // runs, the reverse of the order in StoreMaintenanceTask.transfer.
        return space.outerTransfer.transfer(x0_2.e(value, space.min, space.max));
    }

    @Override
    public final Object then(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
        ExecutorService executorService = TaskUtils.executor;
        // A successful task passes its result on, and a failed one passes its exception when there
        // is one. A cancelled task, or a failed task with no exception, leaves the source unset.
        // The continuation's own return value is always null.
        if (task.isSuccessful()) {
            taskCompletionSource.setResult(task.getResult());
            return null;
        }
        if (task.getException() != null) {
            taskCompletionSource.setException(task.getException());
        }
        return null;
    }

    /**
     * This uses add, so a bounded queue that is full throws IllegalStateException instead of
     * waiting for space.
     */
    @Override
    public final void accept(Object obj) {
        ((BlockingQueue) this.target).add((VastResult) obj);
    }

    @Override
    public final void invoke(Object obj) {
        com.applovin.exoplayer2.a.a_2.c0((com.applovin.exoplayer2.a.b_2.a_2) this.target, (com.applovin.exoplayer2.a.b_2) obj);
    }

    @Override
    public final void onClose() {
        ((HyBidRewardedActivity) this.target).dismiss();
    }

    @Override
    public final void writeTo(OutputStream outputStream) {
        // The target must be the byte array given at construction; it is handed to
        // LoggingInterceptor.a together with the stream.
        LoggingInterceptor.a(outputStream, (byte[]) this.target);
    }
}

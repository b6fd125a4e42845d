/*
 * Wraps a single object and exposes it through many callback interfaces, each method casting `c`
 * to the type it needs. Three methods carry their own logic. `c` signals an emitter once the
 * stored AdNetwork is registered, either at once or after a matching registry event. `then` copies
 * a task's outcome into a TaskCompletionSource. `test` rejects trackings the tracker already
 * holds. The remaining methods forward `c` and the argument to static helpers or call the stored
 * object directly.
 */
package com.applovin.exoplayer2.a;

import android.content.Intent;

import app.ads.RunnableTask;

import com.applovin.exoplayer2.c.i_2;
import com.applovin.exoplayer2.i.k_2;
import com.applovin.exoplayer2.l.p_2;
import com.lorrafen.ads.AdNetwork;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.mobilefuse.sdk.internal.Callback;
import com.mobilefuse.sdk.vast.ext.thumbnail.ThumbnailAdController;
import com.smaato.sdk.core.flow.Function1;
import com.smaato.sdk.core.network.ConnectionStatusWatcher;
import com.smaato.sdk.core.network.NetworkStateMonitor;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.richmedia.ad.RichMediaAdObject;
import com.smaato.sdk.video.vast.model.Tracking;

import hq.t_2;

import java.util.Objects;

import app.tasks.AdNetworkRegistry;
import app.tasks.NetworkMatcher;

public final class g0_2 implements
    p_2.a_2,
    i_2.a_2,
    hq.d_2,
    SynchronizationGuard.CriticalSection,
    Continuation,
    OnCompleteListener,
    Callback,
    ConnectionStatusWatcher.Callback,
    Function1,
    Predicate
{
	/**
	 * The only state; every method casts it to a different type, so an instance is usable only
	 * through the interface matching what was stored.
	 */
	public final Object c;

	public g0_2(final Object object) {
		this.c = object;
	}

	@Override
	public final void c(final rq.b_2.a_2 emitter) {
		final AdNetwork adNetwork = (AdNetwork) this.c;
		// Fast path: an already registered network signals the emitter at once, without
		// subscribing to anything.
		if (AdNetworkRegistry.registeredNetworks.contains(adNetwork)) {
			emitter.a();
		}
		else {
			// waits for the network to show up in the registry events
			final ir.d_2 events = AdNetworkRegistry.networkEvents;
			// The matcher is built from this network, so only events about it pass the predicate.
			final NetworkMatcher matcher = new NetworkMatcher(adNetwork);
			final com.adjust.sdk.c_2 predicate = new com.adjust.sdk.c_2(matcher, 3);
			// The event stream is filtered by the predicate and `k()` is applied to the result, so
			// the emitter waits on the matching event rather than on the whole stream.
			final t_2 single = new vq.n_2<>(events, predicate).k();
			final hq.a_2 wrapper = new rq.h_2<>(single);
			final RunnableTask consumer = new RunnableTask(emitter, 2);
			final qq.f observer = new qq.f(consumer);
			wrapper.b(observer);
			// Ties the observer to the emitter through `nq.c_2.h`, after the subscription in the
			// previous step has been made.
			nq.c_2.h(emitter, observer);
		}
	}

	@Override
	public final void onComplete(final Task task) {
		qj.h0_2.a((Intent) this.c);
	}

	@Override
	public final boolean test(final Object object) {
		final ao.b_2 tracker = (ao.b_2) this.c;
		final Tracking tracking = (Tracking) object;
		// Returns true only for trackings not yet in `tracker.b`, so a filter keeps each tracking
		// that has not been recorded.
		return !tracker.b.contains(tracking);
	}

	@Override
	public final Object then(final Task task) {
		final TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.c;
		// The `trySet` variants are used, so a source that was already completed elsewhere is left
		// unchanged instead of throwing.
		if (task.isSuccessful()) {
			taskCompletionSource.trySetResult(task.getResult());
		}
		else {
			final Exception exception = task.getException();
			// A failed task must carry an exception; if it is null, a NullPointerException is
			// thrown here instead of completing the source.
			Objects.requireNonNull(exception);
			taskCompletionSource.trySetException(exception);
		}
		return null;
	}

	@Override
	public final Object apply(final Object object) {
		return com.smaato.sdk.richmedia.ad.c_2.b((com.smaato.sdk.richmedia.ad.c_2) this.c, (RichMediaAdObject) object);
	}

	@Override
	public final void call(final Object object) {
		ThumbnailAdController.b((ThumbnailAdController) this.c, (ThumbnailAdController.State) object);
	}

	@Override
	public final Object execute() {
		return ((EventStore) this.c).cleanUp();
	}

	@Override
	public final void invoke(final Object object) {
		a_2.P((b_2.a_2) this.c, (b_2) object);
	}

	@Override
	public final void onConnectionStateChanged() {
		NetworkStateMonitor.c((NetworkStateMonitor) this.c);
	}

	@Override
	public final void releaseOutputBuffer(final i_2 buffer) {
		com.applovin.exoplayer2.i.c_2.a((com.applovin.exoplayer2.i.c_2) this.c, (k_2) buffer);
	}
}

/*
 * Dispatches the value given to Consumer.accept according to an int kind fixed at construction,
 * paired with a target whose expected type depends on that kind. Kinds 0 to 21 treat the target as
 * a Function1 and call it with the value, discarding any result; kind 0 goes through
 * ActivityStateProviderImpl.acceptScheduled. Any other kind treats the target as a
 * TrackingCoordinator. When that coordinator's config is enabled, accept computes a timestamp
 * cutoff, builds a chain of sources from the coordinator's helper classes, hands it to
 * SchedulerProvider.background and starts it.
 */
package com.adjust.sdk;

import operators.ChainedSource;
import operators.FromCallableSource;
import operators.IdSource;

import analytics.session.LogError;
import analytics.session.LogIntState;
import analytics.session.LongCallable;
import analytics.session.TrackingCoordinator;

import app.ads.manager.AdsModuleImpl;
import app.login.facebook.FacebookAuthService;
import app.lanvitec.LanviTecManager;

import actions.IndexedAction;

import callbacks.Consumer;

import functions.Function1;

import internal.Intrinsics;

import java.util.concurrent.TimeUnit;

import scheduling.SchedulerProvider;

import mappers.IndexedFunction;

/**
 * Kind decides which type the target must have, so the two must be chosen together. A mismatch
 * shows up as a ClassCastException only when accept runs, not at construction.
 */
public final class ScheduledConsumer implements Consumer {
    public final int kind;
    /**
     * Must be a Function1 for kinds 0 to 21 and a TrackingCoordinator for every other kind. It is
     * read on each accept and never replaced.
     */
    public final Object target;

    /**
     * Takes the target first and kind second, the reverse of IndexedFunctionPredicate and
     * IndexedMapPredicate.
     */
    public ScheduledConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // callbacks.Consumer
    public final void accept(Object obj) {
        // Only kinds 0 to 21 use the value passed in; the default branch ignores obj and works
        // solely from the coordinator's own state.
        switch (this.kind) {
            case 0:
                // Kind 0 casts the target to Function1 here but leaves the call itself to
                // ActivityStateProviderImpl.acceptScheduled.
                ActivityStateProviderImpl.acceptScheduled((Function1) this.target, obj);
                return;
            case 1:
                Function1 fn = (Function1) this.target;
                Intrinsics.f(fn, "$tmp0");
                // The function's return value is dropped, as in every Function1 branch, because
                // Consumer.accept returns nothing.
                fn.invoke(obj);
                return;
            case 2:
                Function1 fn2 = (Function1) this.target;
                AdsModuleImpl.Factory factory = AdsModuleImpl.FACTORY;
                Intrinsics.f(fn2, "$tmp0");
                fn2.invoke(obj);
                return;
            case 3:
                Function1 fn3 = (Function1) this.target;
                Intrinsics.f(fn3, "$tmp0");
                fn3.invoke(obj);
                return;
            case 4:
                Function1 fn4 = (Function1) this.target;
                Intrinsics.f(fn4, "$tmp0");
                fn4.invoke(obj);
                return;
            case 5:
                Function1 fn5 = (Function1) this.target;
                Intrinsics.f(fn5, "$tmp0");
                fn5.invoke(obj);
                return;
            case 6:
                Function1 fn6 = (Function1) this.target;
                Intrinsics.f(fn6, "$tmp0");
                fn6.invoke(obj);
                return;
            case 7:
                Function1 fn7 = (Function1) this.target;
                Intrinsics.f(fn7, "$tmp0");
                fn7.invoke(obj);
                return;
            case 8:
                Function1 fn8 = (Function1) this.target;
                Intrinsics.f(fn8, "$tmp0");
                fn8.invoke(obj);
                return;
            case 9:
                Function1 fn9 = (Function1) this.target;
                Intrinsics.f(fn9, "$tmp0");
                fn9.invoke(obj);
                return;
            case 10:
                Function1 fn10 = (Function1) this.target;
                Intrinsics.f(fn10, "$tmp0");
                fn10.invoke(obj);
                return;
            case 11:
                Function1 fn11 = (Function1) this.target;
                Intrinsics.f(fn11, "$tmp0");
                fn11.invoke(obj);
                return;
            case 12:
                Function1 fn12 = (Function1) this.target;
                Intrinsics.f(fn12, "$tmp0");
                fn12.invoke(obj);
                return;
            case 13:
                Function1 fn13 = (Function1) this.target;
                Intrinsics.f(fn13, "$tmp0");
                fn13.invoke(obj);
                return;
            case 14:
                Function1 fn14 = (Function1) this.target;
                LanviTecManager.Factory factory2 = LanviTecManager.FACTORY;
                Intrinsics.f(fn14, "$tmp0");
                fn14.invoke(obj);
                return;
            case 15:
                Function1 fn15 = (Function1) this.target;
                Intrinsics.f(fn15, "$tmp0");
                fn15.invoke(obj);
                return;
            case 16:
                Function1 fn16 = (Function1) this.target;
                Intrinsics.f(fn16, "$tmp0");
                fn16.invoke(obj);
                return;
            case 17:
                Function1 fn17 = (Function1) this.target;
                Intrinsics.f(fn17, "$tmp0");
                fn17.invoke(obj);
                return;
            case 18:
                Function1 fn18 = (Function1) this.target;
                FacebookAuthService.FacebookAuthServiceHolder facebookAuthServiceHolder = FacebookAuthService.instance;
                Intrinsics.f(fn18, "$tmp0");
                fn18.invoke(obj);
                return;
            case 19:
                Function1 fn19 = (Function1) this.target;
                Intrinsics.f(fn19, "$tmp0");
                fn19.invoke(obj);
                return;
            case 20:
                Function1 fn20 = (Function1) this.target;
                Intrinsics.f(fn20, "$tmp0");
                fn20.invoke(obj);
                return;
            case 21:
                Function1 fn21 = (Function1) this.target;
                Intrinsics.f(fn21, "$tmp0");
                fn21.invoke(obj);
                return;
            // Reached for kind 22 and above and for negative kinds, so the target must be a
            // TrackingCoordinator here.
            default:
                TrackingCoordinator trackingCoordinator = (TrackingCoordinator) this.target;
                Intrinsics.f(trackingCoordinator, "this$0");
                // When the config reports disabled, accept returns before any cutoff is computed
                // or any work is scheduled.
                if (!trackingCoordinator.config.get().isEnabled()) {
                    trackingCoordinator.logger.getClass();
                    return;
                }
                trackingCoordinator.logger.getClass();
                // cutoff lies the configured number of days before the current timestamp
                long millis = trackingCoordinator.sessions.timestamp() - TimeUnit.DAYS.toMillis(trackingCoordinator.config.get().days());
                // The cutoff is a long copied into the LongCallable together with the coordinator,
                // so it is fixed at the moment accept runs, not when the chain later executes.
                LongCallable longCallable = new LongCallable(trackingCoordinator, millis);
                FromCallableSource fromCallableSource = new FromCallableSource<>(longCallable);
                LogIntState logIntState = new LogIntState(trackingCoordinator);
                // The chain is assembled from the inside out. The callable's source is first
                // chained with IndexedFunction kind 7 wrapping LogIntState, then IdSource adds
                // IndexedAction kind 11 wrapping LogError, and each helper is built on the same
                // coordinator.
                IndexedFunction indexedFunction = new IndexedFunction(7, logIntState);
                ChainedSource chainedSource = new ChainedSource<>(fromCallableSource, indexedFunction);
                LogError logError = new LogError(trackingCoordinator);
                IndexedAction indexedAction = new IndexedAction(11, logError);
                // runOn selects SchedulerProvider.background before start() is called. accept
                // returns right after start() and keeps no reference to the chain or its result.
                new IdSource<>(chainedSource, indexedAction).runOn(SchedulerProvider.background).start();
                return;
        }
    }
}

/*
 * Disposing removes this exact Runnable instance from the scheduler's handler, so a pending post
 * never runs, and if none is pending nothing happens.
 */
package app.view;

import handles.Disposable;

public final class CallbackRemover implements Disposable {
    public final HandlerScheduler scheduler;
    public final Runnable runnable;

    public CallbackRemover(HandlerScheduler scheduler, Runnable runnable) {
        this.scheduler = scheduler;
        this.runnable = runnable;
    }

    @Override
    public final void dispose() {
        HandlerScheduler scheduler = this.scheduler;
        scheduler.handler.removeCallbacks(this.runnable);
    }
}

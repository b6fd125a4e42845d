/*
 * When run is called, performs one of three small actions chosen by kind, treating target as
 * whatever object that action needs. The target's type must match the kind, or the cast throws
 * ClassCastException.
 */
package app.events.storage;

import java.util.List;

import app.bratazo.LanviTecModule;

import mq.Action;

import state.StateTracker;

import yr.Intrinsics;

public final class TaskRunnable implements Action {

    public final Object target;
    public final int kind;

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 refreshes an EventCounterImpl's count, kind 1 pushes TRUE to a StateTracker's
        // stateSubject, and any other kind treats target as a List.
        switch (kind) {
            case 0:
                EventCounterImpl eventCounterImpl = (EventCounterImpl) target;
                Intrinsics.f(eventCounterImpl, "this$0");
                eventCounterImpl.refreshCount();
                return;
            case 1:
                StateTracker tracker = (StateTracker) target;
                Intrinsics.f(tracker, "this$0");
                tracker.logger.getClass();
                tracker.stateSubject.onNext(Boolean.TRUE);
                return;
            default:
                List campaigns = (List) target;
                Intrinsics.f(campaigns, "$campaigns");
                LanviTecModule module = LanviTecModule.instance;
                campaigns.size();
                module.getClass();
                return;
        }
    }
}

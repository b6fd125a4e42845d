/*
 * Logs the work spec's identifier, then hands that spec to the processor's scheduler, on whichever
 * thread runs this task.
 */
package app.work;

import h2.p_2;

import y1.h_2;

public final class WorkEnqueueRunnable implements Runnable {
    public final p_2 workSpec;
    public final WorkScheduler processor;

    public WorkEnqueueRunnable(WorkScheduler processor, p_2 workSpec) {
        this.processor = processor;
        this.workSpec = workSpec;
    }

    @Override
    public final void run() {
        h_2.c().a(WorkScheduler.TAG, String.format("Scheduling work %s", this.workSpec.a));
        processor.scheduler.schedule(this.workSpec);
    }
}

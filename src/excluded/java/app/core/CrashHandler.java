/*
 * Records crash data before passing an uncaught exception on. If the monitor is enabled, it saves
 * a CrashInfo built from device state and collected device info, plus the active thread count. It
 * then calls the handler installed before it, or exits the process with status 2 when there was
 * none.
 */
package app.core;

import crashinfo.CrashInfo;

import crashstore.CrashStorage;

import devicestate.DeviceStateReader;

import iu.l_2;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler delegate;
    public final CrashMonitor monitor;

    public CrashHandler(CrashMonitor monitor, Thread.UncaughtExceptionHandler delegate) {
        this.monitor = monitor;
        this.delegate = delegate;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable throwable) {
        CrashMonitor monitor = this.monitor;
        Thread.UncaughtExceptionHandler delegate = this.delegate;
        l_2.f(monitor, "this$0");
        if (monitor.enabled.get()) {
            monitor.crashStorage.saveCrashInfo(new CrashInfo(DeviceStateReader.read(monitor.deviceInfo.context), monitor.deviceInfo.collect()));
            CrashStorage storage = monitor.crashStorage;
            monitor.deviceInfo.getClass();
            storage.saveThreadCount(Thread.activeCount());
        }
        // Saving comes first because the previous handler or the exit may end the process.
        if (delegate != null) {
            delegate.uncaughtException(thread, throwable);
        } else {
            System.exit(2);
            // Lets the method end without a normal return once exit has been called.
            throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
        }
    }
}

/*
 * Installed by TaskRunnable kind 0, together with whatever handler was the default at that moment.
 * Each crash first stores three values through monitor.sessionHost and only then hands over. When
 * there is no previous handler, it ends the process itself with exit status 2.
 */
package pellanor;

import app.crashdata.CrashMemoryData;
import app.settings.AdSettings2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Uncaught-exception handler. It records the crash's time, memory figures and the live thread count
 * in the ads settings, then passes the crash on to the handler it replaced.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
  public final CrashMonitor owner;
  public final Thread.UncaughtExceptionHandler previousHandler;

  @Override
  public final void uncaughtException(Thread thread, Throwable throwable) {
    CrashMonitor monitor = this.owner;
    Thread.UncaughtExceptionHandler uncaughtExceptionHandler =
        this.previousHandler;
    Intrinsics.checkNotNullParameter(monitor, "this$0");
    AdSettings2 sessionHost = monitor.sessionHost;
    // The crash time in milliseconds from monitor.calendar is stored through setTimeout.
    sessionHost.setTimeout(monitor.calendar.getTimeMillis());
    // Memory and storage figures are read at crash time and saved together in one CrashMemoryData.
    sessionHost.setConfig(new CrashMemoryData(monitor.memoryInfo.getMemoryInfo(), monitor.memoryInfo.getStorageInfo()));
    AdSettings2 sessionHost2 = monitor.sessionHost;
    monitor.memoryInfo.getClass();
    // Thread.activeCount is an estimate of the live threads in the current thread's group, stored
    // through setRetryCount.
    sessionHost2.setRetryCount(Thread.activeCount());
    if (uncaughtExceptionHandler == null) {
      // Status 2 marks an abnormal end, and the throw after it runs only if exit returns.
      System.exit(2);
      throw new RuntimeException(
          "System.exit returned normally, while it was supposed to halt JVM.");
    } else {
      // The previous handler gets the original thread and throwable, after all three values are
      // stored.
      uncaughtExceptionHandler.uncaughtException(thread, throwable);
      return;
    }
  }

  /**
   * uncaughtExceptionHandler may be null, and that null is what selects the exit path above.
   */
  public CrashHandler(CrashMonitor crashMonitor, Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
    this.owner = crashMonitor;
    this.previousHandler = uncaughtExceptionHandler;
  }
}

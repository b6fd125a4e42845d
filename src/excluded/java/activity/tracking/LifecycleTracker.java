/*
 * Sets up app-wide activity lifecycle tracking through a singleton. startTracking records a memory
 * baseline and adds the memory and session listeners to the shared trackers list. Its last step
 * registers ActivityCallbacks with the Application. Listeners are added to the trackers list only
 * while holding that list's monitor.
 */
package activity.tracking;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.database.MatrixCursor;

import java.util.ArrayList;

public final class LifecycleTracker {
    public static LifecycleTracker sInstance;
    /**
     * Listeners that receive the activity lifecycle events; every add is made while holding this
     * list's lock.
     */
    public final ArrayList<ActivityLifecycleListener> trackers = new ArrayList<>();
    public ActivityCallbacks callbacks;

    public static synchronized LifecycleTracker getInstance() {
        if (sInstance == null) {
            sInstance = new LifecycleTracker();
        }
        return sInstance;
    }

    public final void startTracking(Context context, MatrixCursor cursor) {
        // callbacks is set only as the last step. A call that returned early on a null or
        // non-Application context can therefore be retried later.
        if (callbacks != null) {
            return;
        }

        if (context == null) {
            return;
        }

        Context applicationContext = context.getApplicationContext();
        if (!(applicationContext instanceof Application)) {
            return;
        }

        // The memory baseline is only recorded when started with the Application itself.
        if (context instanceof Application) {
            MemoryTracker memoryTracker;
            synchronized (MemoryTracker.class) {
                if (MemoryTracker.instance == null) {
                    MemoryTracker.instance = new MemoryTracker();
                }
                memoryTracker = MemoryTracker.instance;
            }
            // The baseline is taken once per process; a listener that is already set means the
            // baseline was already recorded.
            if (memoryTracker.listener == null) {
                // A supplied cursor's first row gives the base time, app memory and system memory
                // in columns 0, 1 and 2. The cursor is closed after it is read.
                if (cursor != null) {
                    cursor.moveToFirst();
                    memoryTracker.baseTime = cursor.getLong(0);
                    memoryTracker.baseAppMemory = cursor.getLong(1);
                    memoryTracker.baseSystemMemory = cursor.getLong(2);

                    cursor.close();
                } else {
                    Runtime rt = Runtime.getRuntime();
                    ActivityManager.MemoryInfo memoryInfo = MemoryInfoUtil.getMemoryInfo(applicationContext);
                    memoryTracker.baseTime = MemoryTracker.launchTime;
                    // Without a cursor, app memory is the used heap: 64 MB total minus 24 MB free
                    // gives 40 MB. System memory is total minus available RAM, and the base time
                    // is MemoryTracker.launchTime.
                    memoryTracker.baseAppMemory = rt.totalMemory() - rt.freeMemory();
                    memoryTracker.baseSystemMemory = memoryInfo.totalMem - memoryInfo.availMem;
                }
                memoryTracker.listener = new MemoryLifecycleListener(memoryTracker);

                LifecycleTracker tracker = getInstance();
                MemoryLifecycleListener listener = memoryTracker.listener;
                synchronized (tracker.trackers) {
                    tracker.trackers.add(listener);
                }
            }
        }

        SessionTracker instance_SessionTracker;
        synchronized (SessionTracker.class) {
            if (SessionTracker.instance == null) {
                SessionTracker.instance = new SessionTracker();
            }
            instance_SessionTracker = SessionTracker.instance;
        }
        // The session clock starts here, with the start and last nanos set to the same reading.
        if (instance_SessionTracker.callbacks == null) {
            instance_SessionTracker.startNanos = instance_SessionTracker.lastNanos = System.nanoTime();
            instance_SessionTracker.callbacks = new ScreenTrackingCallbacks(instance_SessionTracker);

            LifecycleTracker tracker = getInstance();
            ScreenTrackingCallbacks screenCallbacks = instance_SessionTracker.callbacks;
            synchronized (tracker.trackers) {
                tracker.trackers.add(screenCallbacks);
            }
        }

        // Set before registration, so any later call returns at the first check.
        callbacks = new ActivityCallbacks(this);
        ((Application) applicationContext).registerActivityLifecycleCallbacks(callbacks);
    }

    /**
     * Provides activity lifecycle notifications.
     */
    public interface ActivityLifecycleListener {
        void onTick();

        void onActivityPaused(Activity activity);

        void onActivityStarted(Activity activity);

        void onActivityStopped(Activity activity);
    }
}

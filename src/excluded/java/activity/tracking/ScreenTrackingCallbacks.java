/*
 * Tracks screen views and foreground and background time from activity lifecycle callbacks,
 * keeping all state in the shared SessionTracker. Each start records a ScreenSession keyed by the
 * activity's toString. On the first layout pass after a start, it fills that screen's params and
 * logs a screen-time event once. Stop stores the resume time and counts down started activities,
 * while pause removes the screen entry and logs its duration if it was reported. Starts and stops
 * must pair so that activityCount returns to zero.
 */
package activity.tracking;

import android.app.Activity;
import android.view.ViewTreeObserver;

import java.util.HashMap;

/**
 * Implement the LifecycleTracker.ActivityLifecycleListener.
 */

public final class ScreenTrackingCallbacks implements LifecycleTracker.ActivityLifecycleListener {

    public final SessionTracker session;

    public ScreenTrackingCallbacks(SessionTracker sessionTracker) {
        session = sessionTracker;
    }

    @Override
    public final void onActivityStarted(final Activity activity) {
        activity.toString();

        // The previous screen name comes from whichever screen was current before this start, and
        // is null for the first activity.
        String previousScreen = (null == session.currentScreen) ? null : session.currentScreen.screenName;
        String currentScreen = activity.getClass().getSimpleName();
        session.currentScreen = new ScreenSession(currentScreen, previousScreen);
        session.screens.put(activity.toString(), session.currentScreen);
        // Only the step from zero to one started activity, outside a configuration change, ends
        // background time; a rotation sets changingConfigurations at stop, so the restart that
        // follows is not logged.
        if (++session.activityCount == 1 && !session.changingConfigurations) {
            activity.toString();

            long now = System.nanoTime();
            // Nanoseconds are divided by 1E06 to give milliseconds; for example, 2,500,000,000 ns
            // elapsed gives 2500 ms.
            long elapsed = (long) ((now - session.stateChangeNanos) / 1E06);
            session.stateChangeNanos = now;
            // activeSinceNanos is the base from which the current screen's layout and resume times
            // are measured.
            session.activeSinceNanos = now;
            if (session.reportingEnabled) {
                SessionTracker.logTiming("fl.background.time", activity.getClass()
                        .getSimpleName(), elapsed);
            }
        }
        activity.getWindow().getDecorView().getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public final void onGlobalLayout() {
                        // The listener removes itself, so only the first layout after this start
                        // is measured.
                        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if (session.reportingEnabled && null != session.currentScreen) {
                            long now = System.nanoTime();

                            session.currentScreen.layoutTime
                                    = (long) ((now - session.activeSinceNanos) / 1E06);

                            ScreenSession currentScreen = session.currentScreen;

                            // Cache the screen string.
                            String screen = currentScreen.screenName;
                            // The reported flag keeps a screen from logging its start event twice;
                            // pause clears it after logging the duration.
                            if (currentScreen.reported) {
                                return;
                            }

                            EventLogger eventLogger = EventLogger.getInstance();

                            // Build the params
                            if (null != currentScreen.previousScreen) {
                                currentScreen.params
                                        .put("fl.previous.screen", currentScreen.previousScreen);
                            }
                            currentScreen.params
                                    .put("fl.current.screen", currentScreen.screenName);
                            currentScreen.params
                                    .put("fl.resume.time", Long.toString(currentScreen.resumeTime));
                            currentScreen.params
                                    .put("fl.layout.time", Long.toString(currentScreen.layoutTime));

                            // Report the params
                            String eventStringScreen = "Flurry.ScreenTime";
                            HashMap<String, String> paramsScreen = currentScreen.params;

                            // The same flag check guards the pause event below, and reported is
                            // set to true even when this event is not logged.
                            if (FeatureFlags.isEnabled(16)) {
                                eventLogger.logEvent(eventStringScreen, 6, paramsScreen, true, true);
                            }

                            // Mark as reported
                            currentScreen.reported = true;
                        }
                    }
                });
    }

    @Override
    public final void onActivityStopped(final Activity activity) {
        if (session.reportingEnabled) {
            if (null != session.currentScreen) {
                session.currentScreen.resumeTime
                        = (long) ((System.nanoTime() - session.activeSinceNanos) / 1E06);
            }
        }

        // This is recorded here so that the next start can tell a configuration restart from a
        // real return to the foreground.
        session.changingConfigurations = activity.isChangingConfigurations();
        // Counted down at stop, as it is counted up at start (an activity that opens another
        // pauses before the new one starts). A count falling to 0 means no started activity
        // remains, so foreground time is closed.
        if (--session.activityCount == 0 && !session.changingConfigurations) {
            activity.toString();

            long now = System.nanoTime();
            long elapsed = (long) ((now - session.stateChangeNanos) / 1E06);
            session.stateChangeNanos = now;
            if (session.reportingEnabled) {
                SessionTracker.logTiming("fl.foreground.time", activity.getClass()
                        .getSimpleName(), elapsed);
            }
        }
    }

    @Override
    public final void onActivityPaused(final Activity activity) {
        // Removing the entry by its toString key drops it whether or not an event is logged.
        ScreenSession screen = (ScreenSession) session.screens.remove(activity.toString());

        if (session.reportingEnabled && null != screen && screen.reported) {
            EventLogger eventLogger = EventLogger.getInstance();
            // The duration runs from the screen's startNanos to now, in milliseconds.
            long duration = (long) ((System.nanoTime() - screen.startNanos) / 1E06);

            // Complete the event
            screen.params.put("fl.duration", Long.toString(duration));

            // Report the event
            if (FeatureFlags.isEnabled(16)) {
                eventLogger.logEvent("Flurry.ScreenTime", 6, screen.params, true, false);
            }

            screen.reported = false;
        }
    }

    @Override
    public final void onTick() {
        // Each tick resets activeSinceNanos, so later layout and resume times count from the last
        // tick rather than from the activity start.
        session.activeSinceNanos = System.nanoTime();
    }
}

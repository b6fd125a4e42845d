/*
 * Holds one event's name, count, parameters, timing flags and times, and passes them to
 * EventLogger.logEvent when run as a task.
 */
package activity.tracking;

import java.util.HashMap;
import java.util.Map;

public final class EventLogTask extends BaseTask {
    public final int eventCount;
    public final String eventName;

    public final Map params;
    public final boolean timed;
    public final boolean background;
    public final long startTime;
    public final long duration;

    /**
     * The parameter map is stored as given, not copied, so later changes by the caller show up
     * when execute runs.
     */
    public EventLogTask(String eventName, int eventCount,
            HashMap<String, String> hashMap, boolean timed, boolean background,
            long startTime, long duration) {
        super();
        this.eventName = eventName;
        this.eventCount = eventCount;
        this.params = hashMap;
        this.timed = timed;
        this.background = background;
        this.startTime = startTime;
        this.duration = duration;
    }

    @Override
    public final void execute() {
        // Logging happens first. The branches below run afterwards; each only reads
        // AgentState.mode and briefly takes the AgentState class lock, and none changes a field of
        // this task.
        EventLogger.logEvent(
                this.eventName,
                this.eventCount,
                this.params,
                this.timed,
                this.background,
                this.startTime,
                this.duration
        );

        // params must not be null, because isEmpty is called on it right after logging.
        if (this.params.isEmpty()) {
            if (this.timed) {
                if (this.background) {
                    int i = AgentState.mode;
                    synchronized (AgentState.class) {
                        ;
                    }
                } else {
                    int i2 = AgentState.mode;
                    synchronized (AgentState.class) {
                        ;
                    }
                }
            } else {
                int i3 = AgentState.mode;
                synchronized (AgentState.class) {
                    ;
                }
            }
        } else if (this.timed) {
            if (this.background) {
                int i4 = AgentState.mode;
                synchronized (AgentState.class) {
                    ;
                }
            } else {
                int i5 = AgentState.mode;
                synchronized (AgentState.class) {
                    ;
                }
            }
        } else {
            int i6 = AgentState.mode;
            synchronized (AgentState.class) {
                ;
            }
        }
    }
}

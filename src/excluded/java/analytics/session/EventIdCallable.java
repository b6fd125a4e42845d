/*
 * Defers removing the entry for one event id from the tracker's consent store, and returns
 * whatever remove gives back once the Callable runs.
 */
package analytics.session;

import java.util.concurrent.Callable;

import iu.l_2;

public final class EventIdCallable
implements Callable {

    public final EventTracker owner;
    public final Long eventId;

	public EventIdCallable(EventTracker eventTracker, Long l) {
		this.owner = eventTracker;
		this.eventId = l;
	}

	@Override
	public final Object call() {
		EventTracker eventTracker = this.owner;
		Long l = this.eventId;
		l_2.f(eventTracker, "this$0");
		l_2.f(l, "$eventId");
		return eventTracker.consent.remove(l);
	}
}

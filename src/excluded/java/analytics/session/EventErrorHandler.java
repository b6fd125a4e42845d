/*
 * Turns any Throwable into the fixed result -1 for the tracker and event id it was built with.
 */
package analytics.session;

import iu.l_2;
import logging.Logger;
import vs.f_2;

public final class EventErrorHandler
implements f_2 {

    public final EventTracker owner;
    public final Long eventId;

	public EventErrorHandler(EventTracker eventTracker, Long l) {
		this.owner = eventTracker;
		this.eventId = l;
	}

	@Override
	public final Object apply(Object object) {
		EventTracker eventTracker = this.owner;
		Long l = this.eventId;
		Throwable throwable = (Throwable)object;
		l_2.f(eventTracker, "this$0");
		l_2.f(l, "$eventId");
		l_2.f(throwable, "error");
		Logger logger = eventTracker.logger;
		l.longValue();
		logger.getClass();
		// -1 is returned whatever the error, so callers receive a value in place of the exception.
		return -1;
	}
}

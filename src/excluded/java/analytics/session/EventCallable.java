/*
 * Wraps one insertion of an event into the hub's consent store as a Callable, so the insert runs
 * on whichever executor calls it and its result becomes the call's result.
 */
package analytics.session;

import java.util.concurrent.Callable;

import ets.EtsEvent;
import iu.l_2;

public final class EventCallable
implements Callable {

    public final EventHub owner;
    public final EtsEvent event;

	public EventCallable(EventHub eventHub, EtsEvent etsEvent) {
		this.owner = eventHub;
		this.event = etsEvent;
	}

	@Override
	public final Object call() {
		EventHub eventHub = this.owner;
		EtsEvent etsEvent = this.event;
		l_2.f(eventHub, "this$0");
		l_2.f(etsEvent, "$event");
		return eventHub.consentStore.insert(etsEvent);
	}
}

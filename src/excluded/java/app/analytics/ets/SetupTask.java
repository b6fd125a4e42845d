/*
 * Runs one of two deferred setup steps, chosen by kind. Kind 0 gives an event tracker a new
 * analytics initializer built from a context and the app component's provider; any other kind
 * replaces the state held in a reference with a copy carrying the given URL-to-file-name map.
 */
package app.analytics.ets;

import android.content.Context;

import java.util.Map;

import app.cache2.NortaBexState;
import app.startup.AppServices;
import collections.MapFactory;
import functions.Action;

import runtime.Intrinsics;
import runtime.ObjectRef;

public final class SetupTask implements Action {

	public final int kind;
	public final Object target;
	public final Object argument;

	public SetupTask(Object target, Object argument, int kind) {
		this.kind = kind;
		this.target = target;
		this.argument = argument;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				EtsEventTracker etsEventTracker = (EtsEventTracker) target;
				Context context = (Context) argument;
				Intrinsics.checkNotNullParameter(etsEventTracker, "this$0");
				Intrinsics.checkNotNullParameter(context, "$context");
				etsEventTracker.tracker = new EtsAnalyticsInitializer(context, AppServices.factory.getComponent().getProvider());
				break;
			}
			default: {
				ObjectRef state = (ObjectRef) target;
				Map map = (Map) argument;
				Intrinsics.checkNotNullParameter(state, "$state");
				Intrinsics.checkNotNullParameter(map, "$urlsToFileNamesMap");
				// The map passes through MapFactory before the copy, and the copy is written back
				// into the shared reference instead of changing the old state object.
				state.element = NortaBexState.copy((NortaBexState) state.element, MapFactory.toMap(map), false, 29);
				break;
			}
		}
	}
}

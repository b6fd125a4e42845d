/*
 * Performs one of two deferred steps, chosen by kind. Kind 0 stores a purchase history set as Gson
 * JSON in the history's shared preferences, overwriting the previous value under its key. Any
 * other kind stops a fragment lifecycle tracker by unregistering it from the activity's fragment
 * manager and completing its event subject.
 */
package billing;

import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.Set;

import app.lifecycle2.FragmentLifecycleTracker;
import billing7.BillingModule;
import io.reactivex.functions.Action;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;

public final class StateTask implements Action {

	public final Object owner;
	public final Object argument;
	public final int kind;

	public StateTask(Object owner, Object argument, int kind) {
		this.kind = kind;
		this.owner = owner;
		this.argument = argument;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				PurchaseHistory purchaseHistory = (PurchaseHistory) owner;
				Set set = (Set) argument;
				Intrinsics.checkNotNullParameter(purchaseHistory, "this$0");
				Intrinsics.checkNotNullParameter(set, "$history");
				SharedPreferences.Editor editor = purchaseHistory.prefs.edit();
				Intrinsics.checkNotNullExpressionValue(editor, "editor");
				editor.putString("CwdA49LYqH8sR8kS", purchaseHistory.gson.toJson(set));
				// commit writes on the calling thread, so run returns only after the set is saved.
				editor.commit();
				BillingModule billingModule = BillingModule.INSTANCE;
				set.toString();
				billingModule.getClass();
				break;
			}
			default: {
				FragmentLifecycleTracker fragmentLifecycleTracker = (FragmentLifecycleTracker) owner;
				FragmentActivity fragmentActivity = (FragmentActivity) argument;
				Intrinsics.checkNotNullParameter(fragmentLifecycleTracker, "$adapter");
				Intrinsics.checkNotNullParameter(fragmentActivity, "$activity");
				PublishSubject events = fragmentLifecycleTracker.getEvents();
				// Nothing to do once the subject has already completed without an error
				boolean completed = events.hasComplete();
				if (!completed) {
					FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
					Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
					// Unregistering first stops the tracker from receiving further fragment
					// callbacks before its subject completes; a second run finds the subject
					// completed and skips both steps.
					supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifecycleTracker);
					events.onComplete();
				}
				break;
			}
		}
	}
}

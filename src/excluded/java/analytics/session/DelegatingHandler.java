/*
 * Routes callbacks from several libraries to one stored target, and each interface method casts
 * that target to the type it expects. An instance therefore works only through the interfaces
 * whose cast matches the object it was built with, and any other method throws ClassCastException.
 * Most methods forward straight to the target or to a static helper. The provider registration,
 * messaging success and task continuation paths add their own locking and branching.
 */
package analytics.session;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mobilefuse.sdk.AdController;
import com.mobilefuse.sdk.AdLifecycleEvent;
import com.mobilefuse.sdk.AdLifecycleEventListener;
import com.mobilefuse.sdk.ExtendedAdType;
import com.smaato.sdk.core.dnsbasedresource.VersionBasedDnsResourceCache;
import com.smaato.sdk.core.util.fi.Predicate;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;
import io.bidmachine.utils.BMError;

import java.util.Map;
import java.util.concurrent.ExecutorService;

import net.pubnative.lite.sdk.api.RequestManager;
import net.pubnative.lite.sdk.interstitial.activity.VastInterstitialActivity;
import net.pubnative.lite.sdk.models.AdRequest;
import net.pubnative.lite.sdk.models.AdRequestFactory;
import net.pubnative.lite.sdk.vpaid.CloseButtonListener;

public final class DelegatingHandler
implements vs.b_2,
OnFailureListener,
sm.b_2,
Continuation,
OnSuccessListener,
AdLifecycleEventListener,
Predicate,
Executable,
AdRequestFactory.Callback,
CloseButtonListener {

    /**
     * Held untyped because each implemented interface treats it as a different class.
     */
    public final Object target;

	public DelegatingHandler(Object obj) {
		this.target = obj;
	}

	@Override
	public final void a(sm.a_2 provider) {
		pm.a_2 owner = (pm.a_2)this.target;
		// The type check and both additions run under the owner's monitor, so they form one step
		// for any code that also locks on owner.
		synchronized (owner) {
			// The provider is also kept in owner.c only when owner.b is an sm.c_2, and it is
			// passed to owner.b in every case.
			if (owner.b instanceof sm.c_2) {
				owner.c.add(provider);
			}
			owner.b.a(provider);
			return;
		}
	}

	@Override
	public final Object apply(Object first, Object second) {
		hu.p_2 function = (hu.p_2)this.target;
		iu.l_2.f(function, "$tmp0");

		return (Map)function.invoke(first, second);
	}

    @Override
    public final void onFailure(Exception exception) {
        qs.u_2 emitter = (qs.u_2)this.target;
        iu.l_2.f(emitter, "$emitter");
        iu.l_2.f(exception, "it");
        ((ft.c_2.a_2)emitter).a(exception);
    }

    @Override
	public final void onSuccess(Object object) {
		FirebaseMessaging firebaseMessaging = (FirebaseMessaging)this.target;
		rn.d0_2 result = (rn.d0_2)object;
		com.google.firebase.messaging.a_2 staticInstance = FirebaseMessaging.n;
		FirebaseMessaging.a_2 autoInit = firebaseMessaging.g;
		boolean enabled;
		// autoInit.a() runs before autoInit.c is read, under the same lock. When c is null, the
		// flag comes from firebaseMessaging.a.f() instead.
		synchronized (autoInit) {
			autoInit.a();
			Boolean value = autoInit.c;
			enabled = value != null ? value.booleanValue() : firebaseMessaging.a.f();
		}
		// result.f(0L) is called only when enabled is true, result.h.a() is non-null, and result.g
		// (read under result's own lock) is false.
		if (enabled && result.h.a() != null) {
			boolean running;
			synchronized (result) {
				running = result.g;
			}
			if (!running) {
				result.f(0L);
			}
		}
	}

	@Override
	public final Object then(Task task) {
		TaskCompletionSource taskCompletionSource = (TaskCompletionSource)this.target;
		ExecutorService executor = tm.o0_2.a;
		// trySet calls leave an already completed source as it is without throwing. A failed task
		// whose getException() is null leaves the source untouched.
		if (task.isSuccessful()) {
			taskCompletionSource.trySetResult(task.getResult());
		} else if (task.getException() != null) {
			taskCompletionSource.trySetException(task.getException());
		}
		return null;
	}

    @Override
    public final void execute(Object object) {
		io.bidmachine.b_2.d_2.b((BMError)this.target, (AdProcessCallback)object);
    }

    @Override
    public final void onAdLifecycleEvent(AdLifecycleEvent adLifecycleEvent, ExtendedAdType extendedAdType, Map map) throws Throwable {
        ((AdController)this.target).onAdLifecycleEvent(adLifecycleEvent, extendedAdType, map);
    }

    @Override
    public final void onCloseButtonVisible() {
        VastInterstitialActivity.c((VastInterstitialActivity)this.target);
    }

    @Override
    public final void onRequestCreated(AdRequest adRequest) {
        RequestManager.a((RequestManager)this.target, adRequest);
    }

    @Override
    public final boolean test(Object object) {
        return VersionBasedDnsResourceCache.a((String)this.target, (Map)object);
    }
}

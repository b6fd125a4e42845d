/*
 * Runs one of four startup actions chosen by kind. Kind 0 works only while the crash monitor is
 * enabled: it subscribes to session updates and keeps the subscription in the monitor's
 * disposables. Kind 2 switches an EtsController on, and the default fetches the Firebase Cloud
 * Messaging token and forwards it to the owning component on success. Kind 1 only touches the
 * EventHub's logger.
 */
package app.core;

import com.lorrafen.fcm.FcmComponent.TokenForwarder;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import app.adapters.SwitchedHandler;

import analytics.session.EventHub;

import callbacks.TaskSuccessListener;

import crashlog.CrashLog;

import et.b0_2;

import fcmlog.FcmLog;

import x3.q_2;

import ets.EtsController;

import iu.l_2;

import com.lorrafen.fcm.FcmComponent;

public final class StartupRunnable implements vs.a_2 {
    public final int kind;
    public final Object target;

    public StartupRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                CrashMonitor monitor = (CrashMonitor) this.target;
                // When the monitor is disabled, the method returns without subscribing.
                if (monitor.enabled.get()) {
                    CrashLog.INSTANCE.getClass();
                    // Each session value is mapped to a Boolean by ValueMapper kind 0 with
                    // PurposeItemData, and the results go to a PurposeListAdapter built around the
                    // monitor.
                    ss.b_2 disposable = new b0_2<>(monitor.sessionTracker.observe(true).u(rt.a_2.c), new ValueMapper(0, PurposeItemData.INSTANCE)).k().A(new com.adjust.sdk.a_2(5, new PurposeListAdapter(monitor)), xs.a_2.e, xs.a_2.c);
                    // Storing the subscription with the monitor ties its lifetime to the monitor's
                    // other disposables.
                    monitor.disposables.b(disposable);
                    return;
                }
                return;
            }
            case 1: {
                EventHub eventHub = (EventHub) this.target;
                l_2.f(eventHub, "this$0");
                eventHub.logger.getClass();
                return;
            }
            case 2: {
                EtsController etsController = (EtsController) this.target;
                l_2.f(etsController, "this$0");
                etsController.logger.getClass();
                etsController.enabled.set(true);
                return;
            }
            default: {
                FcmComponent fcmComponent = (FcmComponent) this.target;
                FcmComponent.ComponentFactory componentFactory = FcmComponent.factory;
                l_2.f(fcmComponent, "this$0");
                FcmLog.INSTANCE.getClass();
                com.google.firebase.messaging.a_2 sharedState = FirebaseMessaging.n;
                FirebaseMessaging firebaseMessaging;
                synchronized (FirebaseMessaging.class) {
                    firebaseMessaging = FirebaseMessaging.getInstance(im.e_2.b());
                }
                jn.a_2 tokenProvider = firebaseMessaging.b;
                Task task;
                // With a token provider the task comes from it directly; otherwise a
                // TaskCompletionSource supplies a task that completes only when the queued q_2 job
                // sets its result.
                if (tokenProvider != null) {
                    task = tokenProvider.b();
                } else {
                    TaskCompletionSource source = new TaskCompletionSource<>();
                    firebaseMessaging.h.execute(new q_2(7, firebaseMessaging, source));
                    task = source.getTask();
                }
                // Failures go to a SwitchedHandler, and a successful token goes to a
                // TokenForwarder around this component.
                task.addOnFailureListener(new SwitchedHandler(6)).addOnSuccessListener(new TaskSuccessListener(5, new TokenForwarder(fcmComponent)));
                return;
            }
        }
    }
}

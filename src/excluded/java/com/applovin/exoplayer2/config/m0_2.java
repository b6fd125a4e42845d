/*
 * Captures three objects and adapts them to four callbacks. Three of them only cast and forward.
 * The task continuation stores a freshly obtained messaging token and announces it. The token is
 * encoded with the app version and the current time, then written to a shared preference store
 * under a key built from the app's subtype and the scope. When it differs from the cached token
 * and the app is the default one, a NEW_TOKEN intent carrying it is built.
 */
package com.applovin.exoplayer2.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.applovin.exoplayer2.h.j_2;
import com.applovin.impl.sdk.o_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import im.e_2;

import text.StringBuilders;

import rn.k_2;

public final class m0_2 implements com.applovin.exoplayer2.l.p_2.a_2, com.applovin.impl.sdk.utils.b_2.a_2, SynchronizationGuard.CriticalSection, SuccessContinuation {
    public final Object c;
    public final Object d;
    public final Object e;

    public m0_2(final Object first, final Object second, final Object third) {
        super();
        this.c = first;
        this.d = second;
        this.e = third;
    }

    @Override // com.applovin.exoplayer2.l.p_2$a_2
    public final void invoke(final Object o) {
        a_2.L((b_2.a_2) this.c, (j_2) this.d, (com.applovin.exoplayer2.h.m) this.e, (b_2) o);
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard$CriticalSection
    public final Object execute() {
        // Runs as the guard's critical section and returns whatever DefaultScheduler.b yields for
        // the captured scheduler, transport context and event.
        return DefaultScheduler.b((DefaultScheduler) this.c, (TransportContext) this.d, (EventInternal) this.e);
    }

    @Override // com.applovin.impl.sdk.utils.b_2$a_2
    public final void onActivityCreated(final Activity activity) {
        // Receives the newly created debugger activity and passes it, with the three captured
        // objects, to a static setup helper. Any other activity type would fail the cast.
        com.applovin.impl.mediation.debugger.ui.a.c_2.c((com.applovin.impl.mediation.debugger.b.a.a_2) this.c,
                (com.applovin.impl.mediation.debugger.ui.d.a_2) this.d, (o_2) this.e, (MaxDebuggerAdUnitDetailActivity) activity);
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(final Object o) {
        final FirebaseMessaging messaging = (FirebaseMessaging) this.c;
        final String scope = (String) this.d;
        final com.google.firebase.messaging.a_2.a_3 cachedToken = (com.google.firebase.messaging.a_2.a_3) this.e;
        final String token = (String) o;
        final Context context = messaging.d;
        com.google.firebase.messaging.a_2 store;
        // The process-wide store is created lazily under the class lock, so concurrent
        // continuations share one instance instead of each building its own.
        synchronized (FirebaseMessaging.class) {
            if (FirebaseMessaging.n == null) {
                FirebaseMessaging.n = new com.google.firebase.messaging.a_2(context);
            }
            store = FirebaseMessaging.n;
        }
        final e_2 app = messaging.a;
        app.a();
        // The default app uses an empty subtype and any other app uses c(), which keeps the stored
        // entries of different apps under different keys.
        final String subtype = "[DEFAULT]".equals(app.b) ? "" : messaging.a.c();
        final rn.q_2 metadata = messaging.k;
        String version;
        // The version is read under the metadata lock; d() fills it on first use while it is still
        // null.
        synchronized (metadata) {
            if (metadata.b == null) {
                metadata.d();
            }
            version = metadata.b;
        }
        synchronized (store) {
            final String encoded = com.google.firebase.messaging.a_2.a_3.a(token, version, System.currentTimeMillis());
            // A null encoding writes nothing. commit writes synchronously while the store lock is
            // still held, so the entry is on disk before the lock is released.
            if (encoded != null) {
                final SharedPreferences.Editor editor = store.a.edit();
                editor.putString(com.google.firebase.messaging.a_2.a(subtype, scope), encoded);
                editor.commit();
            }
        }
        // Only announce a token that differs from the cached one, and only for the default app
        if (cachedToken == null || !token.equals(cachedToken.a)) {
            final e_2 defaultApp = messaging.a;
            defaultApp.a();
            if ("[DEFAULT]".equals(defaultApp.b)) {
                // The debug message is assembled only when the tag is loggable at level 3, which
                // is Log.DEBUG.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    final StringBuilder builder = StringBuilders.create("Invoking onNewToken for app: ");
                    final e_2 loggedApp = messaging.a;
                    loggedApp.a();
                    Log.d("FirebaseMessaging", builder.append(loggedApp.b).toString());
                }
                // The token travels as the token extra and is handed to b of a new k_2 built from
                // the messaging context.
                final Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", token);
                new k_2(messaging.d).b(intent);
            }
        }
        // The continuation's result is an already completed task holding the same token, whether
        // or not it was stored or announced.
        return Tasks.forResult(token);
    }
}

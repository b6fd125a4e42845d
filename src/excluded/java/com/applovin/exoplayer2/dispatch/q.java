/*
 * Holds up to three captured objects and uses them in three ways. then stores a newly fetched
 * messaging token and announces it if it changed. accept forwards to VastVideoPlayerCreator.a.
 * invoke forwards to one of two a_2 listener calls chosen by c. The then path creates the shared
 * token store on first use under the class lock, reads the app version under the metadata lock,
 * writes the encoded token under the store lock, and returns a completed task holding the token.
 */
package com.applovin.exoplayer2.dispatch;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.l.p_2;
import com.applovin.exoplayer2.v_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.player.VastVideoPlayerCreator;

import firebasecore.AppInstance;

import messaging.AppMetadata;
import messaging.IntentLauncher;

/** Shared callback holding three captured values; {@code c} selects the listener call. */
public final class q implements p_2.a_2, SuccessContinuation, NonNullConsumer {
    public final int c;
    public final Object d;
    public final Object e;
    public final Object f;

    public q(Object first, Object second, Object third, int kind) {
        this.c = kind;
        this.d = first;
        this.e = second;
        this.f = third;
    }

    @Override
    public final Task then(Object result) {
        FirebaseMessaging messaging = (FirebaseMessaging) this.d;
        String authorizedEntity = (String) this.e;
        com.google.firebase.messaging.a_2.a_3 cachedToken = (com.google.firebase.messaging.a_2.a_3) this.f;
        String token = (String) result;
        Context context = messaging.d;
        com.google.firebase.messaging.a_2 store;
        // The store is created on first use and shared. Locking on the class stops two threads
        // from each building their own.
        synchronized (FirebaseMessaging.class) {
            if (FirebaseMessaging.n == null) {
                FirebaseMessaging.n = new com.google.firebase.messaging.a_2(context);
            }
            store = FirebaseMessaging.n;
        }
        AppInstance app = messaging.a;
        app.checkNotDeleted();
        // The default app uses an empty subtype, and any other app uses its persistence key, so
        // tokens from different apps land under different keys.
        String subtype = "[DEFAULT]".equals(app.name) ? "" : messaging.a.getPersistenceKey();
        AppMetadata metadata = messaging.k;
        String appVersion;
        synchronized (metadata) {
            // The app version is loaded only when it is still null and is then kept in the
            // metadata object for later calls.
            if (metadata.appVersion == null) {
                metadata.load();
            }
            appVersion = metadata.appVersion;
        }
        synchronized (store) {
            String encoded = com.google.firebase.messaging.a_2.a_3.a(token, appVersion, System.currentTimeMillis());
            // Nothing is written when encoding returns null. commit writes the preference
            // synchronously before the method moves on.
            if (encoded != null) {
                SharedPreferences.Editor editor = store.a.edit();
                editor.putString(com.google.firebase.messaging.a_2.a(subtype, authorizedEntity), encoded);
                editor.commit();
            }
        }
        // A token counts as new when nothing was cached or the cached value differs. An identical
        // token skips the announcement.
        if (cachedToken == null || !token.equals(cachedToken.a)) {
            AppInstance currentApp = messaging.a;
            currentApp.checkNotDeleted();
            // Only the default app sends the NEW_TOKEN intent. A changed token for any other app
            // is stored but not announced.
            if ("[DEFAULT]".equals(currentApp.name)) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    StringBuilder builder = android.support.v4.media.c_2.l("Invoking onNewToken for app: ");
                    AppInstance loggedApp = messaging.a;
                    loggedApp.checkNotDeleted();
                    Log.d("FirebaseMessaging", builder.append(loggedApp.name).toString());
                }
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", token);
                new IntentLauncher(messaging.d).launch(intent);
            }
        }
        // The returned task is already complete, so continuations chained after this one receive
        // the token without waiting.
        return Tasks.forResult(token);
    }

    @Override
    public final void accept(Object value) {
        VastVideoPlayerCreator.a((VastVideoPlayerCreator) this.d, (Logger) this.e, (NonNullConsumer) this.f, (Either) value);
    }

    @Override
    public final void invoke(Object listener) {
        // Kind 0 passes a v_2 and a c.h_2 with the listener. Any other kind passes a j_2 and an
        // m_2.
        switch (this.c) {
            case 0:
                a_2.l((b_2.a_2) this.d, (v_2) this.e, (com.applovin.exoplayer2.c.h_2) this.f, (b_2) listener);
                return;
            default:
                a_2.L((b_2.a_2) this.d, (j_2) this.e, (m_2) this.f, (b_2) listener);
                return;
        }
    }
}

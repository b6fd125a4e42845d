package com.lorrafen.analytics.ets.db;

import android.content.Context;

import app.events.storage.EventDao;
import app.events.storage.EventDao2;

import app.callbacks.e0_2;
import app.callbacks.f0_2;
import app.callbacks.k_2;
import app.callbacks.q;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EtsDatabase_Impl extends EtsDatabase {
    public volatile EventDao eventDao;

    @Override
    public final l1.b_2 e(k_2 configuration) {
        f0_2 openHelper = new f0_2(configuration, new f0_2.a_2(2) {
            @Override
            public final void a(m1.a_2 db) {
                // The five columns here must stay identical to the expected columns built in g().
                // Any mismatch makes that check return false.
                db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `name` TEXT NOT NULL, `payload_text` TEXT NOT NULL, `immediate_event` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash literal is the same string passed as the first hash after the callback
                // below. Keep the two in step.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e4a8c43342f7e7b006d3f8d2d41c6e81')");
            }

            @Override
            public final void d(m1.a_2 db) {
                // The database is stored before j() and the listeners run, so they see it already
                // set. A null listener list is skipped.
                EtsDatabase_Impl.this.a = db;
                EtsDatabase_Impl.this.j(db);
                List<e0_2.b_2> list = EtsDatabase_Impl.this.f;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        EtsDatabase_Impl.this.f.get(i).a(db);
                    }
                }
            }

            @Override
            public final void b(m1.a_2 db) {
                // Dropping the table discards every stored event row.
                db.execSQL("DROP TABLE IF EXISTS `events`");
                List list = EtsDatabase_Impl.this.f;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        EtsDatabase_Impl.this.f.get(i).getClass();
                    }
                }
            }

            @Override
            public final void c() {
                List list = EtsDatabase_Impl.this.f;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        EtsDatabase_Impl.this.f.get(i).getClass();
                    }
                }
            }

            @Override
            public final f0_2.b_2 g(m1.a_2 db) {
                HashMap hashMap = new HashMap(5);
                hashMap.put("id", new j1.d_2.a_2(1, 1, "id", "INTEGER", true, null));
                hashMap.put("time", new j1.d_2.a_2(0, 1, "time", "INTEGER", true, null));
                hashMap.put("name", new j1.d_2.a_2(0, 1, "name", "TEXT", true, null));
                hashMap.put("payload_text", new j1.d_2.a_2(0, 1, "payload_text", "TEXT", true, null));
                hashMap.put("immediate_event", new j1.d_2.a_2(0, 1, "immediate_event", "INTEGER", true, null));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                j1.d_2 expected = new j1.d_2("events", hashMap, hashSet, hashSet2);
                j1.d_2 found = j1.d_2.a(db, "events");
                // A mismatch returns false with both the expected and the found schema in the
                // message. Only an exact match returns true.
                if (!expected.equals(found)) {
                    return new f0_2.b_2(false, "events(com.lorrafen.analytics.ets.db.entity.EventDbo).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new f0_2.b_2(true, null);
            }

            @Override
            public final void e() {
            }

            @Override
            public final void f(m1.a_2 db) {
                j1.c_2.a(db);
            }
        }, "e4a8c43342f7e7b006d3f8d2d41c6e81", "93640c935eb758808377e2e9f81b7935");
        Context context = configuration.b;
        String name = configuration.c;
        // A null context is rejected here, before anything is built from the configuration.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        return configuration.a.a(new l1.b_2.b_3(context, name, openHelper, false));
    }

    @Override
    public final q d() {
        // No shadow tables or views; only the events table is tracked.
        return new EventsInvalidationTracker(this, new HashMap(0), new HashMap(0), "events");
    }

    @Override
    public final List f() {
        return Arrays.asList(new i1.b_2[0]);
    }

    @Override
    public final Set<Class<? extends i1.a_2>> g() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> h() {
        HashMap hashMap = new HashMap();
        hashMap.put(EventDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final EventDao getEventDao() {
        EventDao eventDao;
        // Double-checked locking. The volatile field makes the unlocked read see a fully built
        // object, and the lock ensures only one EventDao2 is ever created per database.
        if (this.eventDao != null) {
            return this.eventDao;
        }
        synchronized (this) {
            if (this.eventDao == null) {
                this.eventDao = new EventDao2(this);
            }
            eventDao = this.eventDao;
        }
        return eventDao;
    }
}

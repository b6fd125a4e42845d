/*
 * Room database implementation holding one table, events, with an id, a time, a name, a text
 * payload and an immediate flag. createOpenHelper builds a RoomOpenHelper whose delegate creates,
 * drops, validates and opens the schema, then hands it to the configured SQLite open-helper
 * factory. Opening the database stores the handle and starts the invalidation tracker before
 * registered callbacks run. The event DAO is created lazily, once per database instance, and
 * shared by all callers.
 */
package com.lorrafen.analytics.ets.db;

import android.content.Context;

import app.events.storage.EventDao;
import app.events.storage.EventDao2;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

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
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Room compares the identity hash stored in room_master_table with the hash strings passed
        // below, so the value written in createAllTables has to stay identical to the first of
        // them.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                // IF NOT EXISTS lets this run against a file that already has the table without
                // failing; id is filled by AUTOINCREMENT.
                db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `name` TEXT NOT NULL, `payload_text` TEXT NOT NULL, `immediate_event` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e4a8c43342f7e7b006d3f8d2d41c6e81')");
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                EtsDatabase_Impl.this.mDatabase = db;
                // The handle is stored first so the invalidation tracker and the callbacks below
                // see an open database; callbacks run in list order.
                EtsDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> list = EtsDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        EtsDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `events`");
                List list = EtsDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        EtsDatabase_Impl.this.mCallbacks.get(i).getClass();
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                List list = EtsDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        EtsDatabase_Impl.this.mCallbacks.get(i).getClass();
                    }
                }
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected shape of events: five NOT NULL columns, with id alone at primary-key
                // position 1 and the rest at 0, and empty foreign-key and index sets.
                HashMap hashMap = new HashMap(5);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap.put("payload_text", new TableInfo.Column("payload_text", "TEXT", true, 0, null, 1));
                hashMap.put("immediate_event", new TableInfo.Column("immediate_event", "INTEGER", true, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo expected = new TableInfo("events", hashMap, hashSet, hashSet2);
                TableInfo found = TableInfo.read(db, "events");
                // Any difference between the declared and the on-disk table, such as a changed
                // type or nullability, returns an invalid result whose message lists both shapes,
                // and the open fails.
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "events(com.lorrafen.analytics.ets.db.entity.EventDbo).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                // Before a migration runs, FTS sync triggers are dropped through Room's helper;
                // this schema declares no FTS tables.
                DBUtil.dropFtsSyncTriggers(db);
            }
        }, "e4a8c43342f7e7b006d3f8d2d41c6e81", "93640c935eb758808377e2e9f81b7935");
        Context context = configuration.context;
        String name = configuration.name;
        // A null context is rejected here, before the helper factory is called.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        return configuration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, name, openHelper, false, false));
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        // Only events is tracked, with no shadow or view tables; the tracker class leaves
        // refreshVersionsAsync empty, so calls to it do nothing.
        return new EventsInvalidationTracker(this, new HashMap(0), new HashMap(0), "events");
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // EventDao maps to an empty list, meaning it needs no type converters.
        hashMap.put(EventDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final EventDao getEventDao() {
        EventDao eventDao;
        // Double-checked locking: the volatile read skips the lock once the DAO exists, and the
        // second check inside the lock stops two threads from each creating an EventDao2.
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

package com.lorrafen.analytics.ets.db;

import androidx.room.RoomDatabase;

import app.events.storage.EventDao;

/**
 * The ETS event store, easy_analytics_ets.db: one table, events (id, time, name, payload_text,
 * immediate_event). Room's generated EtsDatabase_Impl builds it.
 */
public abstract class EtsDatabase extends RoomDatabase {

    public abstract EventDao getEventDao();

    @Override
    public void clearAllTables() {
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `events`");
    }
}

package com.lorrafen.analytics.ets.db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import java.util.HashMap;

public final class EventsInvalidationTracker extends InvalidationTracker {
    public EventsInvalidationTracker(RoomDatabase database, HashMap shadowTablesMap, HashMap viewTables, String... tableNames) {
        super(database, shadowTablesMap, viewTables, tableNames);
    }

    /**
     * Overrides refreshVersionsAsync() with an empty body, so calling it does nothing.
     */
    @Override
    public final void refreshVersionsAsync() {
    }
}

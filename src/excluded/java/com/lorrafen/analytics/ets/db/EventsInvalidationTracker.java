package com.lorrafen.analytics.ets.db;

import app.callbacks.e0_2;
import app.callbacks.q;

import java.util.HashMap;

public final class EventsInvalidationTracker extends q {
    public EventsInvalidationTracker(e0_2 database, HashMap shadowTablesMap, HashMap viewTables, String... tableNames) {
        super(database, shadowTablesMap, viewTables, tableNames);
    }

    /**
     * Overrides b() with an empty body, so calling it does nothing.
     */
    @Override
    public final void b() {
    }
}

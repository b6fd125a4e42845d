package app.events.storage;

import app.callbacks.e0_2;

import app.callbacks.i0_2;

public final class ClearEventsQuery extends i0_2 {
    public ClearEventsQuery(e0_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // No WHERE clause: every row is removed, immediate or not.
        return "DELETE FROM events";
    }
}

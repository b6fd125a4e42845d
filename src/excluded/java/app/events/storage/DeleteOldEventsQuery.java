package app.events.storage;

import app.callbacks.e0_2;

import app.callbacks.i0_2;

public final class DeleteOldEventsQuery extends i0_2 {
    public DeleteOldEventsQuery(e0_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // Strict less-than: rows whose time equals the bound are kept.
        return "DELETE FROM events WHERE time < ?";
    }
}

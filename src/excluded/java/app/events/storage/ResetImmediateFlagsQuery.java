package app.events.storage;

import app.callbacks.e0_2;

import app.callbacks.i0_2;

public final class ResetImmediateFlagsQuery extends i0_2 {
    public ResetImmediateFlagsQuery(e0_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // Rows are kept. Only the flag changes, so loadEvents and countEvents then include them.
        return "UPDATE events SET immediate_event = 0 WHERE immediate_event = 1";
    }
}

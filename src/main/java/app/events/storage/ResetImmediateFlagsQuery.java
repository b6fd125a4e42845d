/*
 * Shared Room statement that clears the immediate_event flag, setting it to 0 on every row where
 * it is 1; EventDao2.deleteAllEvents runs it.
 */
package app.events.storage;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class ResetImmediateFlagsQuery extends SharedSQLiteStatement {
    public ResetImmediateFlagsQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE events SET immediate_event = 0 WHERE immediate_event = 1";
    }
}

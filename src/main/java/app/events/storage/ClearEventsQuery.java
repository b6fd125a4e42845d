/*
 * Shared Room statement that deletes every row from the events table when executed;
 * EventDao2.clearEvents runs it.
 */
package app.events.storage;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class ClearEventsQuery extends SharedSQLiteStatement {
    public ClearEventsQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM events";
    }
}

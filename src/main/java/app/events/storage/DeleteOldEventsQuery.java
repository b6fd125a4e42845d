/*
 * Shared Room statement that deletes events whose time is strictly below the bound argument;
 * EventDao2.deleteEvent(long) binds that value.
 */
package app.events.storage;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class DeleteOldEventsQuery extends SharedSQLiteStatement {
    public DeleteOldEventsQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM events WHERE time < ?";
    }
}

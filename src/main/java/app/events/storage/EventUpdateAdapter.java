/*
 * Room update adapter for EventModel. bind sets all five columns from the event, using NULL for a
 * missing name or payload_text, and picks the row by the event's id.
 */
package app.events.storage;

import androidx.room.RoomDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.events.model.EventModel;

public final class EventUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public EventUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `events` SET `id` = ?,`time` = ?,`name` = ?,`payload_text` = ?,`immediate_event` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object object) {
        EventModel event = (EventModel) object;
        statement.bindLong(1, event.getId());
        statement.bindLong(2, event.getTime());
        if (event.getName() == null)
            statement.bindNull(3);
        else statement.bindString(3, event.getName());

        if (event.getPayloadText() == null)
            statement.bindNull(4);
        else statement.bindString(4, event.getPayloadText());

        statement.bindLong(5, (long) (event.getExcludedFromCount() ? 1 : 0));
        // Placeholder 6 is the id in the WHERE clause, bound to the same id as placeholder 1, so
        // an update never moves a row to a different id.
        statement.bindLong(6, event.getId());
    }
}

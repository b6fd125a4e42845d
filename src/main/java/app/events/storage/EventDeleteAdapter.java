/*
 * Room adapter that deletes one events row for each bound entity. bind casts the object to
 * EventModel and binds only its id, so the event's other fields play no part in which row is
 * removed.
 */
package app.events.storage;

import androidx.room.RoomDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.events.model.EventModel;

public final class EventDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public EventDeleteAdapter(RoomDatabase database) {
        super(database);
    }
    @Override
    public final String createQuery() {
        return "DELETE FROM `events` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object object) {
        EventModel event = (EventModel) object;
        statement.bindLong(1, event.getId());
    }
}

/*
 * Room insertion adapter for EventModel. bind fills the five placeholders of the INSERT in column
 * order and writes SQL NULL for a null name or payload_text.
 */
package app.events.storage;

import androidx.room.RoomDatabase;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.events.model.EventModel;

public final class EventInsertAdapter extends EntityInsertionAdapter {
    public EventInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) stores NULL when the id is 0, so the database can supply the id of a new
        // event; OR ABORT throws on a constraint conflict.
        return "INSERT OR ABORT INTO `events` (`id`,`time`,`name`,`payload_text`,`immediate_event`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object object) {
        EventModel event = (EventModel) object;
        statement.bindLong(1, event.getId());
        statement.bindLong(2, event.getTime());
        if (event.getName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, event.getName());
        }
        if (event.getPayloadText() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, event.getPayloadText());
        }
        // immediate_event stores getExcludedFromCount as 1 or 0, and countEvents and loadEvents
        // filter on this flag.
        statement.bindLong(5, (long) (event.getExcludedFromCount() ? 1 : 0));
    }
}

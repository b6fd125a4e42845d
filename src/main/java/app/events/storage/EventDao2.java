/*
 * Implements EventDao over the events table with Room. Writes go through the three entity adapters
 * and three shared statements created once in the constructor, while reads build pooled
 * RoomSQLiteQuery objects on each call and map cursor rows to EventModel. Every method first
 * asserts that it is not on the main thread. Each write runs in its own transaction, which commits
 * only when setTransactionSuccessful is reached. Every acquired statement or query is released in
 * a finally block, so it can be reused even after an exception. Counting and paging consider only
 * rows whose immediate_event is 0.
 */
package app.events.storage;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;



import app.events.model.EventModel;

import java.util.ArrayList;
import java.util.List;

public final class EventDao2 implements EventDao {
    public final EventDeleteAdapter deleteAdapter;
    public final EventInsertAdapter insertAdapter;
    public final EventUpdateAdapter updateAdapter;
    public final ClearEventsQuery clearQuery;
    public final ResetImmediateFlagsQuery resetQuery;
    public final DeleteOldEventsQuery deleteOldQuery;
    public final RoomDatabase database;

    /**
     * All adapters and statements are bound to this one database, so their transactions and
     * statement reuse are tied to it.
     */
    public EventDao2(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EventInsertAdapter(database);
        this.deleteAdapter = new EventDeleteAdapter(database);
        this.updateAdapter = new EventUpdateAdapter(database);
        this.clearQuery = new ClearEventsQuery(database);
        this.resetQuery = new ResetImmediateFlagsQuery(database);
        this.deleteOldQuery = new DeleteOldEventsQuery(database);
    }

    /**
     * The insert SQL sends an id of 0 as NULL, and the method returns the row id reported by
     * executeInsert. A conflict makes OR ABORT throw, which skips setTransactionSuccessful, so
     * endTransaction rolls back.
     */
    @Override
    public final long insertEvent(EventModel event) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        long rowId;
        try {
            EventInsertAdapter eventInsertAdapter = this.insertAdapter;
            SupportSQLiteStatement statement = eventInsertAdapter.acquire();
            try {
                eventInsertAdapter.bind(statement, event);
                rowId = statement.executeInsert();
            } finally {
                eventInsertAdapter.release(statement);
            }
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return rowId;
    }

    /**
     * Rebinds one delete statement for each event inside a single transaction, so either every
     * delete commits or, if one throws, none do. An empty list commits an empty transaction. An
     * event with no matching id just affects 0 rows and raises no error.
     */
    @Override
    public final void deleteEvents(List<EventModel> events) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            EventDeleteAdapter eventDeleteAdapter = this.deleteAdapter;
            SupportSQLiteStatement statement = eventDeleteAdapter.acquire();
            try {
                for (EventModel event : events) {
                    eventDeleteAdapter.bind(statement, event);
                    statement.executeUpdateDelete();
                }
            } finally {
                eventDeleteAdapter.release(statement);
            }
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes the row whose id equals the event's id; if no row matches, nothing changes and no
     * error is raised.
     */
    @Override
    public final void deleteEvent(EventModel event) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            EventDeleteAdapter eventDeleteAdapter = this.deleteAdapter;
            SupportSQLiteStatement statement = eventDeleteAdapter.acquire();
            try {
                eventDeleteAdapter.bind(statement, event);
                statement.executeUpdateDelete();
            } finally {
                eventDeleteAdapter.release(statement);
            }
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Overwrites every column of the row that matches the event's id with the event's values; if
     * no row matches, nothing is written and no error is raised.
     */
    @Override
    public final void replaceEvent(EventModel event) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            EventUpdateAdapter eventUpdateAdapter = this.updateAdapter;
            SupportSQLiteStatement statement = eventUpdateAdapter.acquire();
            try {
                eventUpdateAdapter.bind(statement, event);
                statement.executeUpdateDelete();
            } finally {
                eventUpdateAdapter.release(statement);
            }
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void clearEvents() {
        this.database.assertNotMainThread();
        // The shared statement is acquired before the transaction and released after it ends, so
        // it is returned even when the delete throws.
        SupportSQLiteStatement statement = this.clearQuery.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearQuery.release(statement);
        }
    }

    /**
     * Deletes nothing. It runs ResetImmediateFlagsQuery, which sets immediate_event back to 0 on
     * flagged rows, so those rows are counted and loaded again by countEvents and loadEvents.
     */
    @Override
    public final void deleteAllEvents() {
        this.database.assertNotMainThread();
        SupportSQLiteStatement statement = this.resetQuery.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.resetQuery.release(statement);
        }
    }

    /**
     * Deletes events strictly older than timestamp and returns how many rows were removed; with
     * timestamp 1000, a row at time 999 is removed and one at time 1000 stays.
     */
    @Override
    public final int deleteEvent(long timestamp) {
        this.database.assertNotMainThread();
        SupportSQLiteStatement statement = this.deleteOldQuery.acquire();
        statement.bindLong(1, timestamp);
        this.database.beginTransaction();
        try {
            // The count is read before the commit, and the finally block still ends the
            // transaction and releases the statement after the return value is set.
            int i = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return i;
        } finally {
            this.database.endTransaction();
            this.deleteOldQuery.release(statement);
        }
    }

    /**
     * Counts only rows with immediate_event = 0. COUNT(*) yields one row, so the default of 0 is
     * used only if the cursor comes back empty.
     */
    @Override
    public final long countEvents() {
        RoomSQLiteQuery createQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM events WHERE immediate_event = 0", 0);
        long count = 0L;
        this.database.assertNotMainThread();
        Cursor cursor = this.database.query(createQuery);
        try {
            if (cursor.moveToFirst()) {
                count = cursor.getLong(0);
            }
            return count;
        } finally {
            cursor.close();
            createQuery.release();
        }
    }

    /**
     * Returns up to limit rows with immediate_event = 0, mapped to EventModel. With no ORDER BY,
     * SQLite decides which rows come back, and in SQLite a negative limit means no limit.
     */
    @Override
    public final List<EventModel> loadEvents(int limit) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM events WHERE immediate_event = 0 LIMIT ?", 1);
        query.bindLong(1, (long) limit);
        this.database.assertNotMainThread();
        Cursor cursor = this.database.query(query);
        try {
            // Columns are found by name, so the order of columns in the table does not matter; a
            // missing column makes getColumnIndexOrThrow throw.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "payload_text");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "immediate_event");
            List<EventModel> events = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(columnIndexOrThrow);
                long time = cursor.getLong(columnIndexOrThrow2);
                String name = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                String payloadText = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                // Any non-zero stored flag reads back as true.
                boolean isImmediate = cursor.getInt(columnIndexOrThrow5) != 0;
                events.add(new EventModel(id, time, name, payloadText, isImmediate));
            }
            return events;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the event with the given id, or null when no row matches.
     */
    @Override
    public final EventModel getEvent(long id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM events WHERE id = ?", 1);
        query.bindLong(1, id);
        this.database.assertNotMainThread();
        Cursor cursor = this.database.query(query);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "payload_text");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "immediate_event");
            EventModel event = null;
            if (cursor.moveToFirst()) {
                long eventId = cursor.getLong(columnIndexOrThrow);
                long eventTime = cursor.getLong(columnIndexOrThrow2);
                String eventName = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                String payloadText = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                boolean isImmediate = cursor.getInt(columnIndexOrThrow5) != 0;
                event = new EventModel(eventId, eventTime, eventName, payloadText, isImmediate);
            }
            return event;
        } finally {
            cursor.close();
            query.release();
        }
    }
}

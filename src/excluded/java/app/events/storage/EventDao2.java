package app.events.storage;

import android.database.Cursor;

import app.callbacks.e0_2;
import app.callbacks.g0_2;

import j1.b_2;

import l1.e_2;

import model.Event;

import java.util.ArrayList;
import java.util.List;

/**
 * Every write calls b(), then c(), runs its statements, then l(), with i() in a finally. l() is
 * reached only if nothing threw. i() runs on every exit once c() has returned.
 */
public final class EventDao2 implements EventDao {
    public final EventDeleteAdapter deleteAdapter;
    public final EventInsertAdapter insertAdapter;
    public final EventUpdateAdapter updateAdapter;
    public final ClearEventsQuery clearQuery;
    public final ResetImmediateFlagsQuery resetQuery;
    public final DeleteOldEventsQuery deleteOldQuery;
    public final e0_2 database;

    public EventDao2(e0_2 database) {
        this.database = database;
        this.insertAdapter = new EventInsertAdapter(database);
        this.deleteAdapter = new EventDeleteAdapter(database);
        this.updateAdapter = new EventUpdateAdapter(database);
        this.clearQuery = new ClearEventsQuery(database);
        this.resetQuery = new ResetImmediateFlagsQuery(database);
        this.deleteOldQuery = new DeleteOldEventsQuery(database);
    }

    @Override
    public final long insertEvent(Event event) {
        this.database.b();
        this.database.c();
        long rowId;
        try {
            EventInsertAdapter eventInsertAdapter = this.insertAdapter;
            e_2 statement = eventInsertAdapter.a();
            try {
                eventInsertAdapter.d(statement, event);
                rowId = statement.L();
            } finally {
                eventInsertAdapter.c(statement);
            }
            this.database.l();
        } finally {
            this.database.i();
        }
        return rowId;
    }

    @Override
    public final void deleteEvents(List<Event> events) {
        this.database.b();
        this.database.c();
        try {
            EventDeleteAdapter eventDeleteAdapter = this.deleteAdapter;
            e_2 statement = eventDeleteAdapter.a();
            try {
                // One statement is rebound and run for each event. An empty list runs no statement
                // but still goes through c(), l() and i().
                for (Event event : events) {
                    eventDeleteAdapter.d(statement, event);
                    statement.D();
                }
            } finally {
                eventDeleteAdapter.c(statement);
            }
            this.database.l();
        } finally {
            this.database.i();
        }
    }

    @Override
    public final void updateEvent(Event event) {
        this.database.b();
        this.database.c();
        try {
            EventDeleteAdapter eventDeleteAdapter = this.deleteAdapter;
            e_2 statement = eventDeleteAdapter.a();
            try {
                eventDeleteAdapter.d(statement, event);
                statement.D();
            } finally {
                eventDeleteAdapter.c(statement);
            }
            this.database.l();
        } finally {
            this.database.i();
        }
    }

    @Override
    public final void replaceEvent(Event event) {
        this.database.b();
        this.database.c();
        try {
            EventUpdateAdapter eventUpdateAdapter = this.updateAdapter;
            e_2 statement = eventUpdateAdapter.a();
            try {
                eventUpdateAdapter.d(statement, event);
                statement.D();
            } finally {
                eventUpdateAdapter.c(statement);
            }
            this.database.l();
        } finally {
            this.database.i();
        }
    }

    @Override
    public final void clearEvents() {
        this.database.b();
        // The statement is taken before c() and handed back only after i() has run.
        e_2 statement = this.clearQuery.a();
        this.database.c();
        try {
            statement.D();
            this.database.l();
        } finally {
            this.database.i();
            this.clearQuery.c(statement);
        }
    }

    @Override
    public final void deleteAllEvents() {
        this.database.b();
        e_2 statement = this.resetQuery.a();
        this.database.c();
        try {
            statement.D();
            this.database.l();
        } finally {
            this.database.i();
            this.resetQuery.c(statement);
        }
    }

    @Override
    public final int deleteEvent(long timestamp) {
        this.database.b();
        e_2 statement = this.deleteOldQuery.a();
        // The bound is strict. With timestamp 1000, a row at time 999 is deleted and a row at 1000
        // stays.
        statement.j(1, timestamp);
        this.database.c();
        try {
            // D()'s return is passed straight back to the caller.
            int i = statement.D();
            this.database.l();
            return i;
        } finally {
            this.database.i();
            this.deleteOldQuery.c(statement);
        }
    }

    @Override
    public final long countEvents() {
        // Only non-immediate rows are counted, the same set loadEvents reads from. If no row comes
        // back, 0 is returned.
        g0_2 createQuery = g0_2.c(0, "SELECT COUNT(*) FROM events WHERE immediate_event = 0");
        long count = 0L;
        this.database.b();
        Cursor cursor = this.database.k(createQuery);
        try {
            if (cursor.moveToFirst()) {
                count = cursor.getLong(0);
            }
            return count;
        } finally {
            // The cursor is closed before the query is released, whether the method returns or
            // throws.
            cursor.close();
            createQuery.release();
        }
    }

    @Override
    public final List<Event> loadEvents(int limit) {
        // Returns at most limit non-immediate rows. There is no ORDER BY, so which rows come back
        // is up to SQLite, and in SQLite a negative limit returns them all.
        g0_2 query = g0_2.c(1, "SELECT * FROM events WHERE immediate_event = 0 LIMIT ?");
        query.j(1, (long) limit);
        this.database.b();
        Cursor cursor = this.database.k(query);
        try {
            int columnIndexOrThrow = b_2.a(cursor, "id");
            int columnIndexOrThrow2 = b_2.a(cursor, "time");
            int columnIndexOrThrow3 = b_2.a(cursor, "name");
            int columnIndexOrThrow4 = b_2.a(cursor, "payload_text");
            int columnIndexOrThrow5 = b_2.a(cursor, "immediate_event");
            // Sized from getCount so the list does not grow while filling.
            List<Event> events = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(columnIndexOrThrow);
                long time = cursor.getLong(columnIndexOrThrow2);
                // name and payload_text may be NULL in the table, and they stay null on the Event.
                String name = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                String payloadText = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                // Any non-zero value counts as immediate.
                boolean isImmediate = cursor.getInt(columnIndexOrThrow5) != 0;
                events.add(new Event(name, payloadText, id, isImmediate, time));
            }
            return events;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final Event getEvent(long id) {
        // Returns null when no row has this id. Only the first row is read.
        g0_2 query = g0_2.c(1, "SELECT * FROM events WHERE id = ?");
        query.j(1, id);
        this.database.b();
        Cursor cursor = this.database.k(query);
        try {
            int columnIndexOrThrow = b_2.a(cursor, "id");
            int columnIndexOrThrow2 = b_2.a(cursor, "time");
            int columnIndexOrThrow3 = b_2.a(cursor, "name");
            int columnIndexOrThrow4 = b_2.a(cursor, "payload_text");
            int columnIndexOrThrow5 = b_2.a(cursor, "immediate_event");
            Event event = null;
            if (cursor.moveToFirst()) {
                long eventId = cursor.getLong(columnIndexOrThrow);
                long eventTime = cursor.getLong(columnIndexOrThrow2);
                String eventName = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                String payloadText = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                boolean isImmediate = cursor.getInt(columnIndexOrThrow5) != 0;
                event = new Event(eventName, payloadText, eventId, isImmediate, eventTime);
            }
            return event;
        } finally {
            cursor.close();
            query.release();
        }
    }
}

package app.events.storage;

import app.callbacks.e0_2;

import app.callbacks.m_2;

import l1.e_2;

import model.Event;

public final class EventDeleteAdapter extends m_2 {
    public EventDeleteAdapter(e0_2 database) {
        super(database);
    }
    @Override
    public final String b() {
        // Matches on id alone, so no other field of the Event affects which row goes.
        return "DELETE FROM `events` WHERE `id` = ?";
    }

    @Override // h1.m_2
    public final void d(e_2 statement, Object object) {
        Event event = (Event) object;
        statement.j(1, event.id);
    }
}

package app.events.storage;

import app.callbacks.e0_2;

import app.callbacks.m_2;

import l1.e_2;

import model.Event;

public final class EventInsertAdapter extends m_2 {
    public EventInsertAdapter(e0_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // nullif(?, 0) binds NULL instead of an id of 0. OR ABORT makes a constraint clash fail
        // this insert.
        return "INSERT OR ABORT INTO `events` (`id`,`time`,`name`,`payload_text`,`immediate_event`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override // h1.m_2
    public final void d(e_2 statement, Object object) {
        Event event = (Event) object;
        statement.j(1, event.id);
        statement.j(2,event.time);
        if (event.name == null) {
            statement.s(3);
        } else {
            statement.h(3, event.name);
        }
        if (event.payloadText == null) {
            statement.s(4);
        } else {
            statement.h(4, event.payloadText);
        }
        // The boolean is stored as 1 or 0.
        statement.j(5,(long) (event.immediateEvent ? 1 : 0));
    }
}

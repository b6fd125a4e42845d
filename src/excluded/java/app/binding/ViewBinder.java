/*
 * Connects an optional host view to a StateHolder and a ViewDelegate. The constructor calls
 * getStore, so the Store exists from construction on. Setting a new Adapter source on the shared
 * state redraws the host.
 */
package app.binding;

import androidx.annotation.Nullable;

import app.adapter.Adapter;
import app.delegate.ViewDelegate;
import app.observe.ChangeSource;
import app.state.StateHolder;
import app.store.Store;

public final class ViewBinder implements ChangeSource.Observer {

    public Host host;
    public StateHolder state;
    public ViewDelegate observer;

    public ViewBinder(@Nullable Host host) {
        this.host = host;
        state = new StateHolder();
        observer = new ViewDelegate(getStore(), this);
    }

    // The store is created lazily on first access.
    public final Store getStore() {
        StateHolder holder = state;
        if (holder.store == null) {
            holder.store = new Store();
        }
        return holder.store;
    }

    public final void setSource(@Nullable Adapter source) {
        state.delegate.source = source;
        // The host is cast to BindableView, so a non-null host must also be a BindableView, or a
        // ClassCastException follows.
        if (host != null) ((BindableView) host).invalidate();
    }

    /**
     * Has no members, so any class can be passed as the host.
     */
    public interface Host {
    }
}

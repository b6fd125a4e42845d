/*
 * Forwards each data-set change notification this DataSetObserver receives to the held
 * BindableView's onDataSetChanged.
 */
package app.binding;

import android.database.DataSetObserver;

public final class ChangeObserver extends DataSetObserver {

    public final BindableView view;

    public ChangeObserver(BindableView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onChanged() {
        view.onDataSetChanged();
    }
}

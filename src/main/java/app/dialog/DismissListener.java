/*
 * Forwards a dialog dismissal to the optional listener's onDismiss. With a null listener it does
 * nothing.
 */
package app.dialog;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final MarketDialogListener dialogHandler;

    public DismissListener(MarketDialogCallback callback) {
        this.dialogHandler = callback;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        MarketDialogListener listener = this.dialogHandler;
        if (listener != null) {
            listener.onDismiss();
        }
    }
}

/*
 * On a button click, reports a cancel to the optional listener, dismisses the dialog, and finishes
 * the activity.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final MarketDialogListener dialogHandler;
    public final Activity activity;

    public DismissClickListener(MarketDialogCallback callback, Activity activity) {
        this.dialogHandler = callback;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i2) {
        MarketDialogListener listener = this.dialogHandler;
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        // A null listener is allowed. Dismissal and finishing still happen.
        if (listener != null) {
            listener.onCancel();
        }
        dialogInterface.dismiss();
        // Runs last, after the dialog is dismissed, so the activity closes on every click.
        activity.finish();
    }
}

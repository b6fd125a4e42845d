package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.lorrafen.unity.RateUsHelper;
import kotlin.jvm.internal.Intrinsics;

public final class MarketClickListener implements DialogInterface.OnClickListener {
    public final MarketDialogListener dialogHandler;
    public final Activity activity;

    public MarketClickListener(MarketDialogCallback callback, Activity activity) {
        this.dialogHandler = callback;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i2) {
        MarketDialogListener listener = this.dialogHandler;
        Activity activity = this.activity;
        // Throws before onConfirm if the activity is null.
        Intrinsics.checkNotNullParameter(activity, "$activity");
        if (listener != null) {
            listener.onConfirm();
        }
        String packageName = activity.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "activity.packageName");
        // fall back to the web store page when no market app handles the link
        if (!RateUsHelper.OpenLink(activity, "market://details?id=" + packageName)) {
            RateUsHelper.OpenLink(activity, "https://play.google.com/store/apps/details?id=" + packageName);
        }
        // Runs whether or not either link opened.
        activity.finish();
    }
}

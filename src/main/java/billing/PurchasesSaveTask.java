/*
 * Saves a purchase list to the history's shared preferences as Gson JSON under a fixed key,
 * replacing whatever was stored there before.
 */
package billing;

import android.content.SharedPreferences;

import java.util.List;

import billing7.BillingModule;
import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class PurchasesSaveTask implements Action {
	public final PurchaseHistory owner;
	public final List purchases;

	public PurchasesSaveTask(PurchaseHistory purchaseHistory, List arrayList) {
		this.owner = purchaseHistory;
		this.purchases = arrayList;
	}

	@Override
	public final void run() {
		PurchaseHistory purchaseHistory = this.owner;
		List list = this.purchases;
		Intrinsics.checkNotNullParameter(purchaseHistory, "this$0");
		Intrinsics.checkNotNullParameter(list, "$purchases");
		SharedPreferences.Editor editor = purchaseHistory.prefs.edit();
		Intrinsics.checkNotNullExpressionValue(editor, "editor");
		editor.putString("HwS19UnvPMNUvqtF", purchaseHistory.gson.toJson(list));
		// commit writes synchronously on the thread running this action, so the JSON is on disk
		// once run returns.
		editor.commit();
		BillingModule billingModule = BillingModule.INSTANCE;
		list.toString();
		billingModule.getClass();
	}
}

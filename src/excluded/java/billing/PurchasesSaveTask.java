package billing;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import billing7.BillingModule;
import runtime.Intrinsics;

/**
 * Writes the whole purchase list as JSON into the owner's preferences, replacing what was stored.
 */
public final class PurchasesSaveTask implements functions.Action {
	public final PurchaseHistory owner;
	public final List purchases;

	public PurchasesSaveTask(PurchaseHistory purchaseHistory, ArrayList arrayList) {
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
		// commit() writes synchronously, so the value is stored before run() returns.
		editor.commit();
		BillingModule billingModule = BillingModule.instance;
		list.toString();
		billingModule.getClass();
	}
}

package billing

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.android.billingclient.api.Purchase
import com.lorrafen.billing.entity.PurchaseInfo
import com.lorrafen.billing.entity.PurchaseInfoSerializer
import com.lorrafen.billing.entity.PurchaseSerializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.ArrayList
import java.util.HashSet

/**
 * Holds the current purchase list and the merged purchase history, both restored from preferences
 * on creation.
 */
class PurchaseHistory(context: Context) {

    val prefs: SharedPreferences = androidx.activity.l_2.I(context, "jK72NxXfzQJD3NNR")
    /**
     * Purchase and PurchaseInfo are written and read through their own serializers.
     */
    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Purchase::class.java, PurchaseSerializer())
        .registerTypeAdapter(PurchaseInfo::class.java, PurchaseInfoSerializer())
        .create()

    val historyMap = linkedMapOf<String, PurchaseInfo>()

    /**
     * With nothing stored, Gson returns null and the list starts empty.
     */
    val purchasesSubject: ir.a_2<List<Purchase>> =
        ir.a_2.F<List<Purchase>>(
            gson.fromJson<List<Purchase>>(
                prefs.getString("HwS19UnvPMNUvqtF", null),
                PurchaseListTypeToken().type
            ) ?: emptyList()
        )

    /**
     * Stored history is read as a HashSet; with nothing stored it starts as an empty set.
     */
    val historySubject: ir.a_2<Set<PurchaseInfo>> =
        ir.a_2.F<Set<PurchaseInfo>>(
            gson.fromJson<HashSet<PurchaseInfo>>(
                prefs.getString("CwdA49LYqH8sR8kS", null),
                PurchaseSetTypeToken().type
            ) ?: linkedSetOf()
        )

    init {
        // Every later change of the purchase list is merged into the history
        vq.q(purchasesSubject.j().v(1L).t(hr.a_2.b), ::syncHistory).g()
    }

    /**
     * Each purchase goes through PurchaseWrapper; NonEmptyListFilter, HistoryMerger and
     * SetHistoryFunction then handle the list.
     */
    private fun syncHistory(list: List<Purchase>) = rq.k_2(
        tq.g_2(
            tq.j_2(
                tq.f(
                    vq.w0_2(vq.a0(hq.n_2.o(list), PurchaseWrapper(PurchaseInfo.Creator))),
                    NonEmptyListFilter
                ),
                HistoryMerger(this)
            ),
            SetHistoryFunction(this)
        )
    )

    @SuppressLint("ApplySharedPref")
    fun updatePurchases(purchases: ArrayList<Purchase>) {
        // Observers get the new list first; saving is a separate PurchasesSaveTask.
        purchasesSubject.onNext(purchases)
        rq.f(PurchasesSaveTask(this, purchases))
            .i(hr.a_2.b)
            .g()
    }
}

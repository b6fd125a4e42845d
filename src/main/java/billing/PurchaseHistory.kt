/*
 * Keeps the app's purchase list and a purchase-info history in BehaviorSubjects, both restored at
 * construction from JSON that Gson reads out of SharedPreferences. updatePurchases pushes a new
 * list and saves it in the background. The subscription in init converts each later list, merges
 * it into the history through HistoryMerger, and publishes the result, with StateTask doing the
 * persistence. Properties initialize in declaration order, so prefs and gson must be declared
 * before the subjects that read from them.
 */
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
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.HashSet

class PurchaseHistory(context: Context) {

    @JvmField
    val prefs: SharedPreferences = context.getSharedPreferences("jK72NxXfzQJD3NNR", Context.MODE_PRIVATE)
    @JvmField
    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Purchase::class.java, PurchaseSerializer())
        .registerTypeAdapter(PurchaseInfo::class.java, PurchaseInfoSerializer())
        .create()

    val historyMap = linkedMapOf<String, PurchaseInfo>()

    /**
     * The type (in-app or subscription) of each product that the app names, by product id.
     */
    val configStore = linkedMapOf<String, String>()

    /**
     * A missing key yields a null string, and Gson returns null for it, so the subject falls back
     * to an empty list.
     */
    val purchasesSubject: BehaviorSubject<List<Purchase>> =
        BehaviorSubject.createDefault<List<Purchase>>(
            gson.fromJson<List<Purchase>>(
                prefs.getString("HwS19UnvPMNUvqtF", null),
                PurchaseListTypeToken().type
            ) ?: emptyList()
        )

    /**
     * It is decoded as a HashSet but falls back to an empty insertion-ordered set when nothing is
     * stored.
     */
    val historySubject: BehaviorSubject<Set<PurchaseInfo>> =
        BehaviorSubject.createDefault<Set<PurchaseInfo>>(
            gson.fromJson<HashSet<PurchaseInfo>>(
                prefs.getString("CwdA49LYqH8sR8kS", null),
                PurchaseSetTypeToken().type
            ) ?: linkedSetOf()
        )

    init {
        // Every later change of the purchase list is merged into the history
        purchasesSubject.hide().skip(1L).observeOn(Schedulers.computation()).flatMapCompletable(::syncHistory).subscribe()
    }

    /**
     * Purchases with unparsable JSON become null and are dropped in HistoryMerger, and an empty
     * list stops before merging. onErrorComplete turns a failure into completion, so one bad list
     * does not end the init subscription.
     */
    private fun syncHistory(list: List<Purchase>) =
        Observable.fromIterable(list).map(PurchaseWrapper(PurchaseInfo.Creator)).toList()
            .filter(NonEmptyListFilter)
            .map(HistoryMerger(this))
            .flatMapCompletable(SetHistoryFunction(this))
            .onErrorComplete()

    @SuppressLint("ApplySharedPref")
    fun updatePurchases(purchases: List<Purchase>) {
        // Subscribers see the new list right away, before the save finishes.
        purchasesSubject.onNext(purchases)
        Completable.fromAction(PurchasesSaveTask(this, purchases))
            .subscribeOn(Schedulers.computation())
            .subscribe()
    }
}

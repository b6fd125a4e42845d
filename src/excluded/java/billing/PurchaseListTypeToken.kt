package billing

import com.android.billingclient.api.Purchase
import xj.a_2
import java.util.ArrayList

/**
 * Carries the ArrayList<Purchase> type for reading stored purchases with Gson.
 */
class PurchaseListTypeToken : a_2<ArrayList<Purchase>>()

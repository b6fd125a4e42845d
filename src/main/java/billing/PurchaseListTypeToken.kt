/*
 * Gson type token carrying the generic ArrayList<Purchase> type for deserialization.
 */
package billing

import com.android.billingclient.api.Purchase
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class PurchaseListTypeToken : TypeToken<ArrayList<Purchase>>()

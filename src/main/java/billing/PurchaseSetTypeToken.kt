/*
 * Gson type token carrying the generic HashSet<PurchaseInfo> type for deserialization.
 */
package billing

import com.lorrafen.billing.entity.PurchaseInfo
import com.google.gson.reflect.TypeToken
import java.util.HashSet

class PurchaseSetTypeToken : TypeToken<HashSet<PurchaseInfo>>()

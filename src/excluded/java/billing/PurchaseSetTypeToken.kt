package billing

import com.lorrafen.billing.entity.PurchaseInfo
import xj.a_2
import java.util.HashSet

/**
 * Carries the HashSet<PurchaseInfo> type for reading stored history with Gson.
 */
class PurchaseSetTypeToken : a_2<HashSet<PurchaseInfo>>()

package banner.request

/** A banner load's request: the placement that asks. */
data class AdRequest(val placement: String)

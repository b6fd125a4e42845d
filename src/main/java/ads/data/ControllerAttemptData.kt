/*
 * Groups the per-provider results of one ad attempt, keyed by format and impression id, and the
 * builder gathers them in an ArrayList.
 */
package ads.data

import app.ads.AdFormat2

import app.ads.impression.ImpressionId

data class ControllerAttemptData(
    val adType: AdFormat2,
    val impressionId: ImpressionId,
    val adProvidersData: List<AdProviderData>,
) {
    class Builder(
        val adType: AdFormat2,
        val impressionId: ImpressionId,
    ) {
        val adProvidersData: ArrayList<AdProviderData> = ArrayList()
    }
}

package interstitial

import android.app.Activity
import app.ads.impression.ImpressionId
import app.dependencies.AdDependencies

/** What an interstitial bidder loads for: the activity, the load's impression id, and the components of its events. */
class InterstitialDalvaVelParams(
    val activity: Activity,
    val impressionId: ImpressionId,
    val components: AdDependencies,
)

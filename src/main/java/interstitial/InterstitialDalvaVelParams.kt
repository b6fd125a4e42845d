package interstitial

import android.app.Activity
import app.ads.impression.ImpressionId

/**
 * Data class, so two params are equal when both activity and impressionId match.
 */
data class InterstitialDalvaVelParams(
    val activity: Activity,
    val impressionId: ImpressionId
)

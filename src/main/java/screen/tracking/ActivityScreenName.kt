/*
 * Predicate that matches activities the ad activity registry recognises.
 */
package screen.tracking

import android.app.Activity
import app.ads.AdActivityRegistry

internal object ActivityScreenName : (Activity) -> Boolean {
    override fun invoke(activity: Activity) = AdActivityRegistry.isAdActivity(activity)
}

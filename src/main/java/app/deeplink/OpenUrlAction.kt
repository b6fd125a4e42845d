/*
 * Opens a processed URL with a view intent from the resumed activity, tracking the category, label
 * and value first; without a resumed activity nothing happens.
 */
package app.deeplink

import android.content.Intent
import android.net.Uri
import ads.callbacks.ActivityTracker
import lifecycle.ActivityProvider

class OpenUrlAction(
	private val chain: DeepLinkChain,
	private val category: String,
	private val label: String,
	private val value: String
) : (String) -> Unit {

	override fun invoke(processedUrl: String) {
		chain.run {
			val activity = ActivityProvider.activityTracker().findResumedActivity() ?: return
			val intent = Intent(Intent.ACTION_VIEW).apply {
				data = Uri.parse(processedUrl)
			}
			// Exceptions are swallowed, and a tracker that throws also skips the launch.
			runCatching {
				handler.track(category, label, value)
				activity.startActivity(intent)
			}
		}
	}
}

package activity.tracking

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Opens a link (a store page or a web page) in the app that handles it. */
fun Activity.openUrl(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

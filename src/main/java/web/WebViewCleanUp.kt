package web

import android.view.ViewGroup
import android.webkit.WebView

/** Stops the web view and lets go of its page before it is destroyed; [includeDiskFiles] also clears its disk cache. */
fun WebView.cleanUp(includeDiskFiles: Boolean) {
    stopLoading()
    clearHistory()
    clearCache(includeDiskFiles)
    (parent as? ViewGroup)?.removeView(this)
}

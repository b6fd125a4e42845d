package com.lorrafen.spider.solitaire

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import org.robolectric.Shadows.shadowOf

/**
 * The user's part in a call script (beside the game's, which the Unity stand-in plays): each call waits until the
 * screen on top shows what it needs (up to 10 s), then acts on it on the main thread, as a tap does (the tap reaches
 * the first clickable view from the one named up).
 * `com.lorrafen.spider.solitaire.StartUser Click ["positiveAction"]` taps the first shown view with that id;
 * `tap ["Later"]` taps the button that shows a text, and `back []` presses back, on what the start has shown last (a
 * dialog that still shows, else the screen on top).
 */
object StartUser {

    @Volatile
    internal var dialog: android.app.Dialog? = null

    @JvmStatic
    fun tap(text: String): Boolean = front { view -> findText(view, text)?.performClick() != null }

    @JvmStatic
    fun back(): Boolean = front { _ ->
        dialog?.takeIf { it.isShowing }?.onBackPressed() ?: ActivityStack.top!!.onBackPressed()
        true
    }

    private fun front(action: (View) -> Boolean): Boolean {
        repeat(250) {
            val done = ActivityStack.onMain {
                val front = dialog?.takeIf { it.isShowing }?.window?.decorView
                    ?: ActivityStack.top?.takeIf { !it.isFinishing }?.window?.decorView
                front != null && action(front)
            }
            if (done) return true
            Thread.sleep(20)
        }
        return false
    }

    private fun findText(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is android.widget.TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /** Prints what the screen on top shows, once it has settled. */
    @JvmStatic
    fun Screen() {
        Thread.sleep(1500)
        val pages = ActivityStack.onMain {
            ActivityStack.top?.let {
                println("[start] screen of ${it.javaClass.name}:")
                ActivityStack.printTree(it.window.decorView, "  ")
                webView(it.window.decorView)?.let { view -> shadowOf(view).lastLoadedUrl to shadowOf(view).lastAdditionalHttpHeaders }
            }
        }
        // A web view's page, as the browser engine would get it (the Robolectric web view loads none).
        pages?.takeIf { it.first != null }?.let { (url, headers) -> printPage(url, headers.orEmpty()) }
    }

    private fun printPage(url: String, headers: Map<String, String>) {
        val connection = java.net.URL(url).openConnection() as java.net.HttpURLConnection
        headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
        val html = connection.inputStream.bufferedReader().readText()
        val text = html.replace(Regex("<a href=\"([^\"]*)\">([^<]*)</a>"), "$2 [$1]").replace(Regex("<[^>]+>"), "")
        println("[start]   the web view's page $url:")
        text.lines().map { it.trim() }.filter { it.isNotEmpty() }.forEach { println("[start]     $it") }
    }

    /** Taps the first shown view with the id [name] (one with text [text], when given). */
    @JvmStatic
    fun Click(name: String) = act("tap #$name") { root -> find(root, name)?.also(::tap) }

    @JvmStatic
    fun ClickText(name: String, text: String) =
        act("tap #$name \"$text\"") { root -> find(root, name) { (it as? android.widget.TextView)?.text?.toString() == text }?.also(::tap) }

    /** A tap on [view] reaches the first clickable view from it up. */
    private fun tap(view: View) {
        generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable }?.performClick()
    }

    /** Presses back on the screen on top. */
    @JvmStatic
    fun Back() = act("back") { (ActivityStack.top as? androidx.activity.ComponentActivity)?.also { it.onBackPressedDispatcher.onBackPressed() } }

    /** Taps a link of the page that the screen's web view shows: the page's web client handles [url]. */
    @JvmStatic
    fun Link(url: String) = act("link $url") { root ->
        webView(root)?.also { shadowOf(it).webViewClient.shouldOverrideUrlLoading(it, url) }
    }

    private fun act(what: String, action: (View) -> Any?) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            Thread.sleep(300)
            val done = ActivityStack.onMain { ActivityStack.top?.window?.decorView?.let(action) != null }
            if (done) {
                println("[start] the user: $what")
                return
            }
        }
        println("[start] the user can't: $what")
    }

    private fun find(view: View, name: String, match: (View) -> Boolean = { true }): View? {
        if (view.visibility != View.VISIBLE) return null
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        if (id == name && view.isEnabled && match(view)) return view
        return (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), name, match) } }
    }

    private fun webView(view: View): WebView? = when {
        view is WebView -> view
        view is ViewGroup -> (view.childCount - 1 downTo 0).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }
}

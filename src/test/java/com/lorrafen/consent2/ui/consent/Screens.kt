package com.lorrafen.consent2.ui.consent

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.consent.span.LinkSpan
import com.lorrafen.spider.solitaire.ActivityStack
import consent.ui.consent.ConsentOpenMode
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment

/** The consent screens as the tests use them: opened on the activity stack, tapped as the user taps them. */
internal object Screens {

    /** Opens the consent activity in [mode] (a tall screen, so that the lists show whole). */
    fun open(mode: ConsentOpenMode): Activity {
        RuntimeEnvironment.setQualifiers("w400dp-h2000dp")
        val app = RuntimeEnvironment.getApplication()
        return ActivityStack.open(Intent(app, ConsentActivity::class.java).putExtra("mode", mode))
    }

    /** Runs the app (main thread and background work) until [condition] holds. */
    fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out")
            ActivityStack.step()
            Thread.sleep(10)
        }
    }

    /** Waits until the consent screens have closed. */
    fun awaitClosed() = await { ActivityStack.controllers.none { it.get() is ConsentActivity } }

    /** The first shown view with the id [name] (and the text [text], when given) on the screen on top. */
    fun view(name: String, text: String? = null): View? =
        ActivityStack.top?.window?.decorView?.let { find(it, name, text) }

    fun text(name: String): String = await(name).let { (it as TextView).text.toString() }

    fun await(name: String, text: String? = null): View {
        await { view(name, text) != null }
        return view(name, text)!!
    }

    /** Taps the view, as the user does: the first clickable view from it up takes the tap. */
    fun tap(name: String, text: String? = null) {
        generateSequence(await(name, text)) { it.parent as? View }.first { it.isClickable }.performClick()
        repeat(5) { ActivityStack.step() }
    }

    /** Taps the view [name] in the list row titled [rowTitle]. */
    fun tapInRow(rowTitle: String, name: String) {
        val row = generateSequence(await("title", rowTitle)) { it.parent as? View }.first { it.parent is androidx.recyclerview.widget.RecyclerView }
        find(row, name, null)!!.performClick()
        repeat(5) { ActivityStack.step() }
    }

    /** Taps the link [linkText] in the text of the view [name]. */
    fun tapLink(name: String, linkText: String) {
        val view = await(name) as TextView
        val text = view.text as Spanned
        text.getSpans(0, text.length, LinkSpan::class.java)
            .first { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() == linkText }.onClick(view)
        repeat(5) { ActivityStack.step() }
    }

    fun back() {
        (ActivityStack.top as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        repeat(5) { ActivityStack.step() }
    }

    private fun find(view: View, name: String, text: String?): View? {
        if (view.visibility != View.VISIBLE) return null
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        if (id == name && (text == null || (view as? TextView)?.text?.toString() == text)) return view
        return (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), name, text) } }
    }
}

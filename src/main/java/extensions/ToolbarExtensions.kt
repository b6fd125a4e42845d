package extensions

import com.google.android.material.appbar.MaterialToolbar
import ui.TitleAutoSizeListener

/**
 * Keeps a long toolbar title on screen: on the next layout the title stops scrolling horizontally
 * and is auto-sized instead.
 */
fun MaterialToolbar.fixToolbarTitleScrolling() {
    addOnLayoutChangeListener(TitleAutoSizeListener(this))
}

/** See [MaterialToolbar.fixToolbarTitleScrolling]. */
@JvmName("fixTitleScrolling")
fun fixToolbarTitleScrolling(toolbar: MaterialToolbar) = toolbar.fixToolbarTitleScrolling()

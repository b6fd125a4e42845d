package app.session

/** Why the app's screen went away when a session ended: 1 it was closed (finishing), 2 it went to the background. */
object CloseReason {

    fun label(reason: Int): String = when (reason) {
        1 -> "close"
        else -> "minimize"
    }
}

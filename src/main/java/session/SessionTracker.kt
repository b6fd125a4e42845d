package session

/**
 * The current session, as the event trackers read it (its id goes into every event).
 */
class SessionTracker internal constructor(private val provider: SessionProvider) {
    val session: SessionInfo
        get() = provider.getSession()
}

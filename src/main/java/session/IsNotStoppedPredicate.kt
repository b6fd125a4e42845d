package session

/**
 * Checks that a session state is not stopped.
 */
internal object IsNotStoppedPredicate : (Int) -> Boolean {
    /**
     * MAY_STOP and MERGED both count as active.
     */
    override fun invoke(p1: Int): Boolean = p1 != STATE_STOPPED
}

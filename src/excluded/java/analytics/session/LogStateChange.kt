package analytics.session

import session.SessionState

/**
 * State callback that reads SessionState.value and the owner's logger without changing any state.
 */
class LogStateChange(val owner: SessionManager) : (Int) -> Unit {

    override fun invoke(state: Int) {
        val logger = owner.logger
        val ets = SessionState.value
        logger.javaClass
    }
}

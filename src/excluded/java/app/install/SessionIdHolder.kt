/*
 * Holds the current session's ImpressionId, starting with a random one; resetImpressionId replaces
 * it with a fresh random id, and releaseSession marks the current one used without replacing it.
 */
package app.install

import app.impression.ImpressionId
import app.impression.RandomImpressionId
import logging.Logger

class SessionIdHolder(private val log: Logger) : SessionIdSource {

    private var _sessionId : ImpressionId = RandomImpressionId()
    override val id: ImpressionId
        get() = _sessionId

    override fun resetImpressionId() {
        RandomImpressionId().also { id ->
            _sessionId = id
        }
    }

    override fun releaseSession() {
        _sessionId.markUsed()
    }

}

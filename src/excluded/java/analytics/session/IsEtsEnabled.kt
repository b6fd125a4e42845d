package analytics.session

import privacy.ConsentType

/**
 * True only when the ETS entry is exactly true; a missing or null entry gives false.
 */
object IsEtsEnabled : (Map<ConsentType, *>) -> Boolean {
    override fun invoke(it: Map<ConsentType, *>): Boolean = it[ConsentType.ETS] == true
}

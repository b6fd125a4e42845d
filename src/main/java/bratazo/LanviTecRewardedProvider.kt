/*
 * Bundles a LanviTec provider, a time source and a session provider, with value equality over all
 * three fields.
 */
package bratazo

import app.lanvitec.LanviTecProvider
import app.lanvitec.LanviTecProviderImpl
import app.lazy.TimeSource
import session.SessionProvider

internal class LanviTecRewardedProvider constructor(
    lanviTec: LanviTecProviderImpl,
    val calendar: TimeSource,
    val sessionTracker: SessionProvider
) {

    val lanviTec: LanviTecProvider = lanviTec

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact classes are compared, so an instance of a subclass never equals an instance of
        // this class.
        if (javaClass != other?.javaClass) return false

        other as LanviTecRewardedProvider

        if (lanviTec != other.lanviTec) return false
        if (calendar != other.calendar) return false
        if (sessionTracker != other.sessionTracker) return false

        return true
    }

    /**
     * Combines the same three fields that equals compares, using factor 31, so equal objects get
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = lanviTec.hashCode()
        result = 31 * result + calendar.hashCode()
        result = 31 * result + sessionTracker.hashCode()
        return result
    }

    override fun toString(): String =
        "LanviTecRewardedProviderDiImpl(" +
                "lanviTec=$lanviTec, " +
                "calendar=$calendar, " +
                "sessionTracker=$sessionTracker" +
                ")"
}

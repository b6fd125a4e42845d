/*
 * Contract for writers that each add their own fields to a given EtsEvent.
 */
package app.analytics.params

import ets.EtsEvent

internal interface ParamsWriter {
    fun populate(event: EtsEvent)
}

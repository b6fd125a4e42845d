/*
 * Mutable AbTest whose properties all have empty defaults, so it can be built with no arguments.
 */
package app.config4

data class AbTestImpl(
    var name: String = "",
    override var group: String = "",
    override var events: List<ServerEvent> = emptyList()
) : AbTest

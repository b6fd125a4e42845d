package serverevents2

import uj.c_2

/**
 * Every field is nullable with a null default, so each one may be missing.
 */
internal data class ServerEventDto constructor(
    @c_2(value = "e") val eventNameOrToken: String? = null,
    @c_2(value = "p") val params: Map<String, Any?>? = null,
    @c_2(value = "n") val network: String? = null
)

/*
 * Parses JSON into the supplied type via Gson; a null gson throws IllegalStateException.
 */
package app.lanvitec

import com.google.gson.Gson
import java.lang.reflect.Type

internal class GsonConfigParser(
    private val gson: Gson?,
    private val type: Type
) : (String) -> Any? {
    override fun invoke(config: String): Any? {
        return checkNotNull(gson).fromJson<Any?>(config, type)
    }
}

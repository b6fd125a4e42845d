/*
 * Parses a JSON string into a CrossPromoConfig with Gson, using the class itself as target type.
 */
package app.lanvitec

import com.google.gson.Gson
import java.lang.reflect.Type
import model.CrossPromoConfig

internal class GsonConfigDeserializer(
    private val gson: Gson?
) : (String) -> CrossPromoConfig? {

    private val type: Type = CrossPromoConfig::class.java
    override fun invoke(config: String): CrossPromoConfig? {
        // checkNotNull throws IllegalStateException when gson is null.
        return checkNotNull(gson).fromJson<CrossPromoConfig>(config, type)
    }
}

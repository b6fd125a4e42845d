/*
 * Captures TreeMap<String, Int> as a Gson type for deserializing impression counts.
 */
package app.promo2

import com.google.gson.reflect.TypeToken
import java.util.TreeMap

internal class ImpressionsToken : TypeToken<TreeMap<String, Int>>()

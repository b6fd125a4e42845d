package resources

import androidx.annotation.StringRes

/**
 * Strings and locale of the app, for view models that hold no Context.
 */
interface ResourceProvider {

    fun getString(@StringRes resId: Int): String

    fun getString(@StringRes resId: Int, vararg formatArgs: Any): String

    /** Language of the current locale, e.g. "en". */
    fun getLanguage(): String

    /** BCP 47 tag of the current locale, e.g. "en-US". */
    fun getLocaleTag(): String

    fun getPackageName(): String
}

/*
 * Resolves strings and the package name through the application context, so a holder of this
 * object keeps no Activity alive. Both locale queries share one lookup.
 */
package resources

import android.content.Context
import androidx.core.os.ConfigurationCompat

/**
 * Reads strings and the locale from the application context.
 */
class ResourceProviderImpl(context: Context) : ResourceProvider {

    /**
     * Falls back to the given context when its applicationContext is null.
     */
    private val context: Context = context.applicationContext ?: context

    override fun getString(resId: Int): String = context.getString(resId)

    override fun getString(resId: Int, vararg formatArgs: Any): String = context.getString(resId, *formatArgs)

    override fun getLanguage(): String = currentLocale().language

    override fun getLocaleTag(): String = currentLocale().toLanguageTag()

    override fun getPackageName(): String = context.packageName

    /**
     * A missing first entry falls back to the JVM default locale, so the language and tag queries
     * always get a locale.
     */
    private fun currentLocale() =
        ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: java.util.Locale.getDefault()
}

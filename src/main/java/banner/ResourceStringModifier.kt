package banner

import android.content.Context
import android.content.res.Resources
import model.Banner

class ResourceStringModifier(context: Context) : BannerModifier {

    @JvmField
    val resources: Resources = context.resources

    @JvmField
    val packageName: String = context.packageName

    override fun apply(banner: Banner): Banner {
        banner.subtitle = resolveString(banner.subtitle)
        banner.description = resolveString(banner.description)
        banner.title = resolveString(banner.title)
        return banner
    }

    @Suppress("DiscouragedApi")
    fun resolveString(s: String?): String {
        return if (s.isNullOrEmpty() || !s.startsWith("string://")) {
            // Null becomes an empty string; any other text without the prefix is kept as is.
            s ?: ""
        } else {
            val name = s.substring(9)
            val id = resources.getIdentifier(name, "string", packageName)
            resources.getString(id)
        }
    }

}

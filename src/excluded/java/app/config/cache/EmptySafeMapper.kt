package app.config.cache

import text.StringUtils

/**
 * Returns normalized non-empty string or an empty one.
 */
object EmptySafeMapper : Function1<String, String> {
    override fun invoke(it: String): String {
        // Empty input returns "" directly and is never passed to normalize.
        return if (it.isEmpty()) "" else StringUtils.normalize(it)
    }
}

package app.config2

/** Sanitizes a config string; an empty string stays empty. */
internal object ConfigValueSanitizer : (String) -> String {
    override fun invoke(value: String): String {
        // Empty input returns early, so the transform never receives an empty string.
        return if (value.isEmpty()) "" else value
    }
}

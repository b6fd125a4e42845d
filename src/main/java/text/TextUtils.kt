package text

/**
 * True when the text is not null and holds at least one character that is not whitespace.
 */
fun hasText(value: String?): Boolean = !value.isNullOrBlank()

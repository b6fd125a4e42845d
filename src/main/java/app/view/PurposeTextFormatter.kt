package app.view

import com.lorrafen.consent2.agreement.gdpr.vendorlist.PurposeData

@JvmField
val bulletPatterns: List<Regex> = listOf(
    Regex("""\*"""),
    Regex("""●""")
)

fun List<PurposeData>.joinPurposes(): String {
    // The empty case returns early, because deleteCharAt(-1) on an empty builder would throw.
    if (isEmpty()) {
        return ""
    }
    val builder = StringBuilder()
    forEach {
        builder.append('•')
            .append(' ')
            .append(it.name)
            .append('\n')
    }
    // Drops the trailing newline, so "Ads" and "Analytics" give "• Ads\n• Analytics".
    return builder.deleteCharAt(builder.length - 1).toString()
}

/** A vendor's purposes, special purposes or features as the partners list shows them: one bullet line each. */
object PurposeTextFormatter {
    fun format(purposes: List<PurposeData>): String = purposes.joinPurposes()
}

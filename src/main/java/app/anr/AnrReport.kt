/*
 * Turns a sampled stack into text once, at construction, and prefixes the timeout when printed.
 */
package app.anr

internal class AnrReport(val timestampMillis: Long, elements: Array<StackTraceElement>) {
    /**
     * One frame per line, and each line ends in a newline, including the last.
     */
    val stackTrace = buildString {
        for (el in elements) {
            val message = el.toString()
            append(message)
            append("\n")
        }
    }

    override fun toString(): String {
        val message = "Application Not Responding for at least $timestampMillis ms. " +
                "\n$stackTrace"

        return message
    }
}

/*
 * Holds a nullable segment string with value equality based only on that string.
 */
package deviceinfo

internal class ConfigSegment(
    val segment: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ConfigSegment) {
            return false
        }

        return segment == other.segment
    }

    /**
     * A null segment hashes to 0 through Kotlin's nullable hashCode.
     */
    override fun hashCode(): Int = segment.hashCode()

    override fun toString(): String {
        return "PropertiesConfig(segment=$segment)"
    }
}

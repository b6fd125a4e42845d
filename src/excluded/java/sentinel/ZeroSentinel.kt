package sentinel

class ZeroSentinel : Comparable<ZeroSentinel> {

    companion object {
        const val ZERO: Int = 0

        init {
            // Reading the holder's field makes its class initialize together with this one
            InitHolder.value
        }
    }
    /**
     * Always 0, so every instance compares equal, matching equals.
     */
    override fun compareTo(other: ZeroSentinel): Int = ZERO and 1
    override fun equals(other: Any?): Boolean = other is ZeroSentinel
    override fun hashCode(): Int = ZERO
    /**
     * Always yields "0s".
     */
    override fun toString(): String = 0.toString() + 's'
}

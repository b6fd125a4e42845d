/*
 * Derives a uniform draw in [from, until) from the abstract primitives; the companion Default
 * forwards each call to the instance from sr.b_2.a.b and serializes as a token that resolves back
 * to Default.
 */
package random

import java.io.Serializable

public abstract class RandomBase {

    public abstract fun nextBits(bitCount: Int): Int

    public abstract fun nextInt(): Int
    public abstract fun nextInt(until: Int): Int

    open fun nextInt(from: Int, until: Int): Int {
        require(until > from) { "Random range is empty: [$from, $until)." }

        val n = until - from
        if (n > 0 || n == Int.MIN_VALUE) {
            // Power-of-two span, e.g. n = 8 gives nBits = 3 and a result in from..from+7;
            // Int.MIN_VALUE also takes this path with 31 bits.
            if ((n and -n) == n) {
                val nBits = 31 - Integer.numberOfLeadingZeros(n)
                var bits = nextBits(nBits)
                return from + bits
            } else {
                while (true) {
                    val bits = nextInt().ushr(1)
                    val v = bits % n
                    // The sum overflows negative only when bits lies in the last incomplete block
                    // of n, so those draws retry to keep v uniform.
                    if (bits - v + (n - 1) >= 0) {
                        return from + v
                    }
                }
            }
        } else {
            // The span overflowed Int, so full ints are sampled until one is in range.
            while (true) {
                val v = nextInt()
                if (v in from until until) return v
            }
        }
    }

    public companion object Default : RandomBase(), Serializable {

        private val PlatformRandom: RandomBase = sr.b_2.a.b()

        override fun nextBits(bitCount: Int): Int = PlatformRandom.nextBits(bitCount)

        override fun nextInt(): Int = PlatformRandom.nextInt()

        override fun nextInt(until: Int): Int = PlatformRandom.nextInt(until)

        override fun nextInt(from: Int, until: Int): Int = PlatformRandom.nextInt(from, until)

        private fun writeReplace(): Any = SerializedDefault

        private object SerializedDefault : Serializable {
            private fun readResolve(): Any = Default
        }
    }

}

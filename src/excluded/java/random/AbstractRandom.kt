package random

import java.util.Random

internal abstract class AbstractRandom : RandomBase() {
    abstract val random: Random

    // Upper `bits` bits of a random int; 0 when no bits are requested
    override fun nextBits(bits: Int): Int {
        // A shift by 32 acts as a shift by 0, so the mask is what makes bits == 0 return 0.
        return (-bits shr 31) and (random.nextInt() ushr (32 - bits))
    }

    override fun nextInt(): Int = random.nextInt()
    override fun nextInt(until: Int): Int = random.nextInt(until)
}

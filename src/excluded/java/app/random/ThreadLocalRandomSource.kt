/*
 * A random source built on ThreadLocalRandom: each call reads the current thread's generator, and
 * nextInt includes from, excludes until, and throws when from >= until.
 */
package app.random

import rng.PlatformRandomBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource: PlatformRandomBase() {
    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override val random: Random
        get() = ThreadLocalRandom.current()
}

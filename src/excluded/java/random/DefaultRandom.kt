/*
 * Feeds AbstractRandom a java.util.Random read from a ThreadLocal, where initialValue makes a
 * fresh instance on each thread's first access.
 */
package random

import java.util.Random

internal class DefaultRandom : AbstractRandom() {
    // One Random per thread
    private val implStorage = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    override val random: Random
        get() = implStorage.get()
}

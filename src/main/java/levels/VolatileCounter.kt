/*
 * An in-memory count starting at zero; @Volatile makes each write visible across threads.
 */
package levels

class VolatileCounter : Progress {

    @Volatile
    override var count = 0

    override fun increment() {
        count++
    }
}

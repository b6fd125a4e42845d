/*
 * Takes the pair's first element as Some; any other type throws ClassCastException.
 */
package consent4

import util.reactive.Some

object ResultExtractor : (Pair<*, *>) -> Some<*> {
    override fun invoke(it: Pair<*, *>): Some<*> =
        it.first as Some<*>
}

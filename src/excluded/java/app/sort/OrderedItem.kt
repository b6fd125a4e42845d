package app.sort

import app.fetch.FetchStateResolver

/**
 * Prepares both items before comparing them and calls [finish] when they compare equal.
 */
abstract class OrderedItem : Comparable<OrderedItem> {
    /**
     * Both items are prepared before comparing, and only the receiver's finish runs on a zero
     * result.
     */
    final override fun compareTo(other: OrderedItem): Int {
        prepare()
        other.prepare()
        return FetchStateResolver.compare(2, 2).also { if (it == 0) finish() }
    }

    abstract fun prepare()

    abstract fun finish()

}

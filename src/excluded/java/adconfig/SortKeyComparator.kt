/*
 * Orders SortableKey values by their sortKey() results through compareValues.
 */
package adconfig

import config.SortableKey

private class SortKeyComparator<T> : Comparator<SortableKey> {

    override fun compare(o1: SortableKey, o2: SortableKey): Int {
        return compareValues(o1.sortKey(), o2.sortKey())
    }
}

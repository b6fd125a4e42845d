package collections

/**
 * Map that remembers the order in which keys were first added; [keyList] holds the keys in that
 * order, so callers can walk entries by index from oldest to newest.
 */
class OrderedMap<K, V> {

    private val map = HashMap<K, V>()

    val keyList: MutableList<K> = ArrayList()

    val size: Int
        get() = map.size

    fun size(): Int = size

    operator fun get(key: K): V? = map[key]

    /**
     * A key already present keeps its place; only its value is replaced.
     */
    fun put(key: K, value: V): V? {
        if (!map.containsKey(key)) {
            keyList.add(key)
        }
        return map.put(key, value)
    }

    operator fun set(key: K, value: V) {
        put(key, value)
    }

    fun remove(key: K): V? {
        keyList.remove(key)
        return map.remove(key)
    }
}

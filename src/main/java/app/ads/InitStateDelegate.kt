package app.ads

import java.util.concurrent.atomic.AtomicInteger
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * One-shot state: starts at 0 and accepts only the first write, so later writes are ignored.
 */
class InitStateDelegate : ReadWriteProperty<AdManager, Int> {

    private val state = AtomicInteger(0)

    override fun getValue(thisRef: AdManager, property: KProperty<*>): Int {
        return state.get()
    }

    override fun setValue(thisRef: AdManager, property: KProperty<*>, value: Int) {
        // only the first change away from the initial state is applied
        state.compareAndSet(0, value)
    }
}

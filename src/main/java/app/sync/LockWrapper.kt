/*
 * A Lockable that delegates to a Lock, which is a new ReentrantLock by default; subclasses may
 * override lock, but unlock is final.
 */
package app.sync

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class LockWrapper(val lock: Lock) : Lockable {

    constructor(): this(ReentrantLock())

    override fun lock() {
        lock.lock()
    }

    final override fun unlock() {
        lock.unlock()
    }
}

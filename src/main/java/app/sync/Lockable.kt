/*
 * A two-method locking contract of lock and unlock, implemented by LockWrapper.
 */
package app.sync

interface Lockable {
    fun lock()
    fun unlock()
}

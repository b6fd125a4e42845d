/*
 * emit suspends to accept one value; the type is contravariant in T.
 */
package app.flow

interface FlowEmitter<in T> {
    suspend fun emit(value: T)
}

/*
 * A generic interface over key type K and value type V that declares no members.
 */
package app.sync

interface KeyValue<K, V> {
}

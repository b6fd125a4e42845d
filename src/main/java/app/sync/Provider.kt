/*
 * Names the function type () -> T, so a Provider is called with no arguments to get a T.
 */
package app.sync

interface Provider<T> : () -> T {
}

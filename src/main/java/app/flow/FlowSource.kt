/*
 * Marker type with no members, covariant in T, extended by ClosableCollector.
 */
package app.flow

interface FlowSource<out T>

/*
 * Error callback for the config pipeline; its body ignores the throwable.
 */
package provider

internal val ErrorLogger: (Throwable) -> Unit = { _: Throwable ->
}

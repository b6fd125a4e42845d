/*
 * Closed set of two consent origins, each a singleton object.
 */
package consent.ui

sealed class ConsentOrigin {
    object Custom : ConsentOrigin()
    object Iab : ConsentOrigin()
}

/*
 * A closed set of three singleton sources, matchable exhaustively with when.
 */
package melrano

sealed class ConsentSource {
    object ConsentSourceOne : ConsentSource()
    object ConsentSourceTwo : ConsentSource()
    object ConsentSourceThree : ConsentSource()
}

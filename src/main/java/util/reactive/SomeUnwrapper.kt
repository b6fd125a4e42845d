/*
 * Casts an Option to Some; any other input throws ClassCastException.
 */
package util.reactive

internal object SomeUnwrapper : (Option<*>) -> Some<*> by {
    it as Some<*>
}

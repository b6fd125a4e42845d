/*
 * True only for the value 101; RetryStrategyImpl resets on it.
 */
package app.mirevel

internal object ResponseCodeIs101 : (Int) -> Boolean {

    override fun invoke(value: Int): Boolean = value == 101

}

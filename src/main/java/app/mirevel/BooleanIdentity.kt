/*
 * Returns its input; RetryStrategyImpl uses it as a filter that keeps only true.
 */
package app.mirevel

internal object BooleanIdentity : (Boolean) -> Boolean {

    override fun invoke(value: Boolean): Boolean = value

}

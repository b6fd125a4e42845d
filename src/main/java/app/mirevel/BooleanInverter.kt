/*
 * Negates its input; as a filter in FeatureToggleImpl it keeps only false values.
 */
package app.mirevel

internal object BooleanInverter : (Boolean) -> Boolean {

    override fun invoke(value: Boolean): Boolean = !value

}

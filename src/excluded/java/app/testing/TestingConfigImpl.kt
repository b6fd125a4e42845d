/*
 * Returns the nullable enabled flag it was built with, unchanged.
 */
package app.testing

internal data class TestingConfigImpl(
    private val isEnabled: Boolean?,
) : TestingConfig {

    override fun isEnabled(): Boolean? = isEnabled
}

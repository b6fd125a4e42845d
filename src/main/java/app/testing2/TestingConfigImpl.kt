package app.testing2

/**
 * Implementation of [TestingConfig].
 *
 * @property isEnabled Whether testing mode is enabled, or null when not set.
 */
public data class TestingConfigImpl(override val isEnabled: Boolean?) : TestingConfig

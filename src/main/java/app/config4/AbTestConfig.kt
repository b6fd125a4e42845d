package app.config4

/**
 * The A/B tests of a config, keyed by test name.
 */
interface AbTestConfig {
    val abTests: Map<String, AbTest>
}

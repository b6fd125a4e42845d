/*
 * Mutable map of A/B tests, keyed by string and empty by default. @JvmSuppressWildcards keeps the
 * value type seen from Java as AbTest, not a wildcard.
 */
package app.config4

class AbTestConfigImpl : AbTestConfig {
    override var abTests: Map<String, @JvmSuppressWildcards AbTest> = emptyMap()

    override fun toString(): String {
        return "AbTestConfigImpl(abTests=$abTests)"
    }
}

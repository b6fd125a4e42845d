/*
 * Tells whether a feature is on and gives its timeout value.
 */
package app.config

interface FeatureFlag {
    fun isEnabled(): Boolean
    fun getTimeout(): Long
}

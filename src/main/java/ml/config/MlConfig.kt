/*
 * Carries a single flag, isInterMlEnabled, as an immutable value.
 */
package ml.config

data class MlConfig(val isInterMlEnabled: Boolean)

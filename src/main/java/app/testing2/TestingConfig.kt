package app.testing2

/**
 * Configuration of the testing functionality.
 */
public interface TestingConfig {

    /**
     * Whether testing mode is enabled, or null when not set.
     */
    public val isEnabled: Boolean?

}

package config

/** The ads module's config: the ad config as it is now. */
interface ConfigComponent {
    fun getConfig(): RemoteConfig
}

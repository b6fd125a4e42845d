/*
 * Turns a failure into a fallback config. On any throwable it starts from a source named by the
 * device's config name, and layers a fallback check, a loader and finally a saver over it, each
 * wrapping the previous stage.
 */
package app.lanvitec

/**
 * Loads and saves the fallback config in case of errors.
 */
internal class ConfigRequestFallback(
    private val manager: LanviTecManager
) : (Throwable) -> ft.i_2<String> {
    override fun invoke(throwable: Throwable): ft.i_2<String> {
        val deviceInfo = manager.deviceInfo
        val fallbackSource = qs.t_2.g(deviceInfo.configName)
        val fallbackCheck = FallbackConfigCheck(deviceInfo)
        val checkedSource = ct.f_2(fallbackSource) { fallbackCheck(it) }
        val requiredSource = ct.n_2(checkedSource)
        val fallbackLoader = FallbackConfigLoader(deviceInfo)
        val fallbackConfig = ft.p_2(requiredSource) { fallbackLoader(it) }
        // ConfigSaver writes through manager.prefs, so the fallback config ends up stored in
        // preferences.
        val configSaver = ConfigSaver(manager)
        return ft.i_2(fallbackConfig) { configSaver(it) }
    }
}

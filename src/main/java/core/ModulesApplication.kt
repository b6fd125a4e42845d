package core

import app.startup2.LanviTecApplication

/**
 * The Application base that App extends: the start-up application ([LanviTecApplication]: the main-process check,
 * then AppInitializer, then its [onInitialized] step), whose last step is the app's own [initModules].
 */
abstract class ModulesApplication : LanviTecApplication() {

    abstract fun initModules()

    override fun onInitialized() = initModules()
}

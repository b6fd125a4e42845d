/*
 * doOnNext hook on config updates in ConfigStreamCoordinator; each config passes through
 * unchanged.
 */
package app.analytics3

import app.prepareconfig.PrepareConfig
import kotlin.jvm.internal.Lambda

class ConfigUpdateLogger(
    val owner: ConfigStreamCoordinator
) : Lambda<Unit>(1), (PrepareConfig) -> Unit {

    override fun invoke(config: PrepareConfig) {
    }
}

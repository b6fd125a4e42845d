/*
 * Reactive step that reloads settings through the view model's controller.
 */
package consent4

import io.reactivex.Maybe

class ConfigRefresher(val owner: ConsentViewModel) : (Unit) -> Maybe<*> {
    override fun invoke(it: Unit): Maybe<*> =
        owner.controller.settingsSource.load()
}

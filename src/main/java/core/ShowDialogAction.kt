package core

import io.reactivex.functions.Consumer

/**
 * Shows the rate dialog when the delay before it has passed.
 */
class ShowDialogAction(private val rateManager: RateManager) : Consumer<Long> {
    override fun accept(tick: Long) {
        rateManager.showDialog()
    }
}

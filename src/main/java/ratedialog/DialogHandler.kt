package ratedialog

import androidx.core.content.edit
import app.dialog.MarketDialogCallback
import core.RateStorage
import io.reactivex.subjects.Subject
import logging.RateLogger

/**
 * The rate dialog's outcome: rated (3), after which the dialog is not asked for again, canceled (4), and closed
 * (2) whenever the dialog goes away; each goes to the dialog state that the game follows, and to the log with the
 * config version of the dialog.
 */
class DialogHandler(
    private val rateStorage: RateStorage,
    private val messageProvider: RateLogger,
    private val state: Subject<Int>,
    private val version: String
) : MarketDialogCallback {

    override fun onConfirm() {
        rateStorage.prefs.edit { putBoolean("rate_is_disabled", true) }
        messageProvider.log { "Rate dialog $version: rated." }
        state.onNext(3)
    }

    override fun onCancel() {
        messageProvider.log { "Rate dialog $version: canceled." }
        state.onNext(4)
    }

    override fun onDismiss() {
        messageProvider.log { "Rate dialog $version: closed." }
        state.onNext(2)
    }
}

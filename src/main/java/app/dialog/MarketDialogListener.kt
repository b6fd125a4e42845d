package app.dialog

/**
 * What the rate dialog's buttons and its dismissal report: the user chose to rate (confirm), declined
 * (cancel), or the dialog went away (dismiss, after either button too).
 */
interface MarketDialogListener {
    fun onConfirm()

    fun onCancel()

    fun onDismiss()
}

/**
 * The handler that the rate dialog's listeners are built with.
 */
interface MarketDialogCallback : MarketDialogListener

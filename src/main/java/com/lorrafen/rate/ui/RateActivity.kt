/*
 * Shows the rate dialog as soon as the activity is created, using the dialog config from the
 * shared RateManager. One DialogHandler is built from the manager's storage, message provider,
 * state and config version. It is shared by the positive, negative and dismiss listeners, and the
 * two button listeners also get the activity.
 */
package com.lorrafen.rate.ui

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import core.RateManager
import ratedialog.DialogHandler
import app.dialog.DismissClickListener
import app.dialog.DismissListener
import app.dialog.MarketClickListener

public class RateActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val rateManager = RateManager.get()

        val dialogConfig = rateManager.dialogConfig

        val dialogHandler = DialogHandler(
            rateManager.rateStorage,
            rateManager.messageProvider,
            rateManager.state,
            dialogConfig.version.toString()
        )

        // The dialog is not cancelable, so back press and outside touches do not close it and it
        // ends through its buttons; any dismissal then reaches DismissListener.
        val dialog = AlertDialog.Builder(this)
            .setTitle(dialogConfig.title)
            .setMessage(dialogConfig.message)
            .setCancelable(false)
            .setPositiveButton(
                dialogConfig.okText,
                MarketClickListener(dialogHandler, this)
            )
            .setNegativeButton(
                dialogConfig.cancelText,
                DismissClickListener(dialogHandler, this)
            )
            .setOnDismissListener(DismissListener(dialogHandler))
            .create()

        dialog.show()
    }
}

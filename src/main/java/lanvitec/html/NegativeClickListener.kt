/*
 * Handler for the dialog's negative button; its onClick runs no code of its own.
 */
package lanvitec.html

import android.content.DialogInterface

internal class NegativeClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {

    }
}

/*
 * Callback interface that is handed an Event2.EventBuilder through onResult.
 */
package callbacks

import app.event.Event2

interface ResultListener {
    fun onResult(builder: Event2.EventBuilder)
}

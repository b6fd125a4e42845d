/*
 * Pushes each non-null intent it receives into the emitter and drops null ones. It never completes
 * or fails the stream.
 */
package util.reactive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import io.reactivex.ObservableEmitter

internal class IntentBroadcastReceiver(private val emitter: ObservableEmitter<Intent>) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.also { emitter.onNext(it) }
    }
}

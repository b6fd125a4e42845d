package util.reactive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import et.d_2

internal class IntentBroadcastReceiver(private val emitter: d_2.a_2<Intent>) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Null intents are dropped; every non-null one goes to emitter.
        intent?.also { emitter.b(it) }
    }
}

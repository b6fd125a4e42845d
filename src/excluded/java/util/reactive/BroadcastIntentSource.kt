package util.reactive

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import et.d_2
import qs.p_2

internal class BroadcastIntentSource(
    private val context: Context,
    private val filter: IntentFilter,
    private val flags: Int
) : p_2<Intent> {

    override fun a(emitter: d_2.a_2<Intent>) {
        val receiver = IntentBroadcastReceiver(emitter)
        val looper = Looper.myLooper()
        // The subscribing thread needs a looper; without one the emitter fails and nothing is
        // registered.
        if (looper == null) {
            emitter.onError(Exception("Check your thread looper"))
            return
        } else if (looper == Looper.getMainLooper()) {
            p2.a_2.registerReceiver(context, receiver, filter, flags)
            ws.c_2.h(emitter, ws.a_2 { context.unregisterReceiver(receiver) })
        } else {
            p2.a_2.registerReceiver(context, receiver, filter, null, Handler(looper), flags)
            ws.c_2.h(emitter, ws.a_2 { context.unregisterReceiver(receiver) })
        }
    }
}

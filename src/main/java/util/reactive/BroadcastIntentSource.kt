/*
 * Backs an Observable of broadcast intents. Each subscription registers its own
 * IntentBroadcastReceiver, which feeds the emitter, and unregisters it when the subscription is
 * disposed. Intents are delivered on the subscribing thread's looper.
 */
package util.reactive

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposables

internal class BroadcastIntentSource(
    private val context: Context,
    private val filter: IntentFilter,
    private val flags: Int
) : ObservableOnSubscribe<Intent> {

    override fun subscribe(emitter: ObservableEmitter<Intent>) {
        val receiver = IntentBroadcastReceiver(emitter)
        val looper = Looper.myLooper()
        // Subscribing from a thread without a looper fails the stream instead of registering a
        // receiver.
        if (looper == null) {
            emitter.onError(Exception("Check your thread looper"))
            return
        } else if (looper == Looper.getMainLooper()) {
            context.registerReceiver(receiver, filter, flags)
            emitter.setDisposable(Disposables.fromAction { context.unregisterReceiver(receiver) })
        } else {
            context.registerReceiver(receiver, filter, null, Handler(looper), flags)
            emitter.setDisposable(Disposables.fromAction { context.unregisterReceiver(receiver) })
        }
    }
}

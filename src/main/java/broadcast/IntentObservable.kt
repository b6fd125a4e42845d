package broadcast

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import io.reactivex.Observable
import util.reactive.BroadcastIntentSource

/** The broadcasts that match [filter], received while subscribed. */
fun Context.observeIntents(filter: IntentFilter): Observable<Intent> =
    Observable.create(BroadcastIntentSource(this, filter, Context.RECEIVER_NOT_EXPORTED))

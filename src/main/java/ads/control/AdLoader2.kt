/*
 * Contract for an ad loader: it loads, shows or dismisses with a reason, and exposes its integer
 * states.
 */
package ads.control

import io.reactivex.Observable

interface AdLoader2 {

    fun isLoaded(reason: String): Boolean

    fun show(reason: String): Boolean

    fun load()

    fun dismiss()

    fun observeState(): Observable<Int>
}

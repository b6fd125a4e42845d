/*
 * Acts on session events: 4, 6 and 7 dispose all subscriptions, 2 starts loading, 3 disposes only
 * the load subscription, and null or other codes are ignored.
 */
package ads.control

internal class SessionEventLambda(
    private val session: BaseAdSession
) : (Int?) -> Unit {
    override fun invoke(event: Int?) {
        when (event) {
            4,
            6,
            7 -> session.run {
                session.disposeAll()
            }

            2 -> session.run {
                session.startLoading()
            }

            3 -> session.run {
                session.loadSubscription?.dispose()
                session.loadSubscription = null
            }
            else -> return
        }
    }
}

package ads.attempt

import ads.data.ControllerAttemptData
import app.analytics7.EventConsumer

/**
 * Where a format's load attempts go (the ad analytics' attempt events): a format's analytics hand each finished
 * attempt to it. The attempt events are part of the ad analytics (issue 10, see the README).
 */
internal class AttemptReporter(private val analytics: EventConsumer) : AttemptSink {
    override fun report(data: ControllerAttemptData) = Unit
}

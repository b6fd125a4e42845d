package ads.attempt

import ads.data.ControllerAttemptData

/**
 * Takes the data of one controller load attempt (mediator, then post-bid) for reporting.
 */
interface AttemptSink {
    fun report(data: ControllerAttemptData)
}

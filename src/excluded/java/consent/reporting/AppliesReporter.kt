package consent.reporting

import app.consent4.ConsentManager
import app.consent4.ConsentRegion
import app.event.Event2
import callbacks.ResultListener

internal class AppliesReporter(
    private val regionProvider: ConsentManager
) : ResultListener {

    override fun onResult(builder: Event2.EventBuilder) {
        // Codes are -1 unknown, 0 other, 1 EEA, 2 California; unknown is kept distinct from other
        // regions.
        val applies = when (regionProvider.region) {
            ConsentRegion.Unknown ->
                -1

            ConsentRegion.Eea ->
                1

            ConsentRegion.California ->
                2

            ConsentRegion.Other ->
                0
        }

        builder.addInt(
            value = applies,
            key = "applies"
        )
    }
}

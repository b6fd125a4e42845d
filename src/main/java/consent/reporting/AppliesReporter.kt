/*
 * Adds the consent manager's current region to an event as the integer applies: -1 for unknown, 0
 * for other, 1 for EU and 2 for US_CA. The when has no else branch, so every Region value must be
 * mapped.
 */
package consent.reporting

import app.consent4.ConsentManager
import app.consent4.Region
import app.event.Event2
import callbacks.ResultListener

internal class AppliesReporter(
    private val regionProvider: ConsentManager
) : ResultListener {

    override fun onResult(builder: Event2.EventBuilder) {
        val applies = when (regionProvider.region) {
            Region.UNKNOWN ->
                -1

            Region.EU ->
                1

            Region.US_CA ->
                2

            Region.OTHER ->
                0
        }

        builder.addInt(
            value = applies,
            key = "applies"
        )
    }
}

/*
 * Bundles an instance id and ad id with the device's extra id into one triple.
 */
package app.sync

import services.DeviceIdentifiers

class AdIdentityPair(val deviceIds: DeviceIdentifiers) : (String, String) -> Triple<String, String, String> {
    override fun invoke(instanceId: String, adid: String): Triple<String, String, String> =
        Triple(instanceId, adid, deviceIds.extraId())
}

/*
 * Serves as the zip function in PrepareRequestCoroutine, combining the installation id and
 * advertising info into the headers sent with the privacy page. The remaining values are read from
 * the view model's providers each time a request is built.
 */
package app.cyvotra

import ccpa.CcpaStatus
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import consent.Region
import io.reactivex.rxjava3.functions.BiFunction

class RequestHeadersBuilder(
    private val viewModel: PrivacySettingsViewModel
) : BiFunction<String, AdvertisingIdClient.Info, Map<String, String>> {

    override fun apply(id: String, adInfo: AdvertisingIdClient.Info): Map<String, String> {
        // LAT is sent as 1 when limit ad tracking is enabled, otherwise 0.
        val headers = mapOf(
            "Accept-Language" to viewModel.resourceProvider.getLanguage(),
            "X-Easy-Installation-Id" to id,
            "X-Easy-Advertising-Id" to adInfo.id,
            "X-Easy-EAID" to viewModel.identification.getEasyAppId(),
            "X-Easy-EUID" to viewModel.identification.getAdIdOrUnknown(),
            "X-Easy-Applies" to viewModel.appliesProvider.region.code.toString(),
            "X-Easy-LAT" to if (adInfo.isLimitAdTrackingEnabled) "1" else "0",
            "X-Easy-Restart-Deeplink" to "vendor://launch_${viewModel.resourceProvider.packageName}",
            "X-Easy-Module-Ver" to "4.17.2",
            "X-Easy-E-Privacy" to viewModel.appliesProvider.getEPrivacyState().toString(),
            "X-Easy-OS-Ver" to viewModel.deviceInfo.osVersion
        )

        val mutable = headers.toMutableMap()
        // The CCPA do-not-sell header is added only for the US_CA region: 1 when the stored status
        // is rejected and 0 otherwise. The cast throws if the state is not a CcpaStatus.
        if (viewModel.appliesProvider.region == Region.US_CA) {
            mutable["X-Easy-CCPA-DNSO"] = ((viewModel.consentManager.getCcpaManager().getState() as CcpaStatus).rejected).let { if (!it) "0" else "1" }
        }

        return mutable
    }
}

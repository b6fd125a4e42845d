/*
 * Carries the placement string for one banner load request.
 */
package app.banner

internal data class BannerMediatorParams(
    val placement: String,
)

/*
 * Combines five consent-related providers into one provider that forwards the same params object
 * to each in turn. Each provider writes its own key, so a single call adds limit-ad, region, easy,
 * GDPR and CCPA values together.
 */
package consent.analytics

import analytics.params.AnalyticsParamsProvider
import com.lorrafen.analytics.event.EventParams

internal class ConsentPropertiesGroup(
    private val limitAdProperty: LimitAdProperty,
    private val regionProperty: RegionProperty,
    private val easyConsentProperty: EasyConsentProperty,
    private val gdprConsentProperty: GdprConsentProperty,
    private val ccpaConsentProperty: CcpaConsentProperty
) : AnalyticsParamsProvider {

    /**
     * setOf keeps insertion order, so the providers write in the listed order. The five instances
     * are of distinct classes, so none collapses as a duplicate.
     */
    private val properties = setOf(
        limitAdProperty, regionProperty,
        easyConsentProperty, gdprConsentProperty, ccpaConsentProperty
    )

    override fun provideParams(params: EventParams) {
        properties.forEach {
            it.provideParams(params)
        }
    }
}

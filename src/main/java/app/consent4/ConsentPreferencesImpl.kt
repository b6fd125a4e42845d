/*
 * Backs each consent preference with a storage key and uses converters to store the two enums.
 */
package app.consent4

import consent.RegionSourceConverter as TypeUtils
import consent.RegionConverter

internal class ConsentPreferencesImpl(private val storage: PreferenceStorage) : ConsentPreferences {
    /**
     * Each read asks storage for the preference again, and the source defaults to MANUAL.
     */
    override val regionSource: Preference<RegionSource>
        get() = storage.preference(
            key = "region_source",
            default = RegionSource.MANUAL,
            adapter = TypeUtils()
        )

    override val serverGdprVendorListVersion: Preference<Int>
        get() = storage.preference(key = "serverGdprVendorListVersion")

    /**
     * The region defaults to UNKNOWN until a fetch or a manual override sets it.
     */
    override val region: Preference<Region>
        get() = storage.preference(
            key = "region",
            default = Region.UNKNOWN,
            adapter = RegionConverter()
        )
}

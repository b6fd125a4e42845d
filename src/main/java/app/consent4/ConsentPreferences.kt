/*
 * Typed preference handles for the consent region, its source and the server vendor list version.
 */
package app.consent4

internal interface ConsentPreferences {
    val regionSource: Preference<RegionSource>

    val serverGdprVendorListVersion: Preference<Int>

    val region: Preference<Region>
}

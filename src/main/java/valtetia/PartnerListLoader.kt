/*
 * Reads every AdNetwork enum constant by reflection during construction and keeps only the
 * consentable ones. It sorts them into IAB partners, with name and vendor id, or bool partners,
 * with name, resources and privacy URL. It then compares AdNetwork.VERSION with the stored version
 * and gives partnerUpdates one signal, so subscribers learn whether the list is new.
 */
package valtetia

import com.lorrafen.ads.AdNetwork
import consent5.ConsentModule
import io.reactivex.subjects.MaybeSubject

/**
 * Loader that loads all companies from [AdNetwork] class dynamically
 * and converts them to the lists of [AdsBoolPartnerData] and [AdsIabPartnerData]
 *
 * All data loads only once - in constructor
 */
internal class PartnerListLoader(private val settings: SettingsSource) :
    PartnerListProvider {

    override val partnerUpdates: MaybeSubject<Unit> = MaybeSubject.create()

    override val boolPartners: MutableList<AdsBoolPartnerData> = mutableListOf()

    override val iabPartners: MutableList<AdsIabPartnerData> = mutableListOf()

    init {
        // Any failure, such as a missing member or a cast that does not match, is only logged; the
        // lists keep the entries added before it, and partnerUpdates gets no signal from this
        // block.
        runCatching {
            val adNetworkClass = AdNetwork::class.java
            // Every member is looked up before any constant is read, so a missing member stops
            // loading before anything is added.
            val version = adNetworkClass.getField("VERSION")
            val isConsentable = adNetworkClass.getMethod("isConsentable")
            val isIabPartner = adNetworkClass.getMethod("isIabPartner")
            val getValue = adNetworkClass.getMethod("getValue")
            val titleResId = adNetworkClass.getMethod("getTitleResId")
            val descResId = adNetworkClass.getMethod("getDescriptionResId")
            val privacyUrl = adNetworkClass.getMethod("getPrivacyPolicyUrl")
            val vendorId = adNetworkClass.getMethod("getIabVendorId")
            adNetworkClass.enumConstants
                .filter {
                    // Each method is invoked with the enum constant as its receiver, and constants
                    // that are not consentable are dropped.
                    isConsentable.invoke(it) as Boolean
                }
                .forEach {
                    if (isIabPartner.invoke(it) as Boolean) {
                        iabPartners.add(
                            AdsIabPartnerData(
                                name = getValue.invoke(it) as String,
                                vendorId = vendorId.invoke(it) as Int
                            )
                        )
                    } else {
                        boolPartners.add(
                            AdsBoolPartnerData(
                                name = getValue.invoke(it) as String,
                                titleResId = titleResId.invoke(it) as Int,
                                descriptionResId = descResId.invoke(it) as Int,
                                privacyPolicyUrl = privacyUrl.invoke(it) as String
                            )
                        )
                    }
                }

            // getInt(null) reads VERSION as a static field. For example, with saved 3 and current
            // 4 it stores 4 and calls onSuccess; with current 4 and saved 4 or higher it only
            // completes. This runs after both lists are filled, so subscribers see the full lists.
            val currentVersion = version.getInt(null)
            val savedVersion = settings.adsPartnerListVersion.get()
            if (currentVersion > savedVersion) {
                settings.adsPartnerListVersion.set(currentVersion)
                partnerUpdates.onSuccess(Unit)
            } else {
                partnerUpdates.onComplete()
            }
            ConsentModule.log("Loaded partners: ${boolPartners.size} bool, ${iabPartners.size} iab")
        }.onFailure {
            ConsentModule.log("Unable to load partner list: ${it.message}")
        }
    }

}

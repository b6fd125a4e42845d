package consent3

import app.consent.gdpr.GdprConsent
import app.consent.gdpr.GdprConsentSettingsImpl
import app.consent4.ConsentManager
import app.consent4.Region
import app.vendorlist.VendorList
import app.vendorlist.VendorListManager
import app.vendorlist.VendorListStateInfo
import app.vendorlist.VendorStateMapper
import consent2.BaseConsentStatus
import consent4.TalviTiaTracker
import consentbits.BitSetConsentBits
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject
import time.Clock
import valtetia.PartnerConsentMapper
import valtetia.PartnerListLoader
import valtetia.PartnerListState

/**
 * The GDPR consent: its status (with when it changed), the vendor list state and the ad partners'
 * state, stored in the GDPR consent settings, and the TC string that the consent server makes of them.
 * Each change also writes the IAB TCF keys (IABTCF_gdprApplies, IABTCF_PurposeConsents,
 * IABTCF_PurposeLegitimateInterests, IABTCF_VendorConsents, IABTCF_VendorLegitimateInterests,
 * IABTCF_TCString) to the default SharedPreferences. A new vendor list or partner list triggers
 * the migration of the stored state ([ConsentController]).
 */
internal class ConsentRepository(
    private val settings: GdprConsentSettingsImpl,
    clock: Clock,
    private val regionManager: ConsentManager,
    latTracker: TalviTiaTracker,
    private val vendorListManager: VendorListManager,
    private val partnerListLoader: PartnerListLoader
) : BaseConsentStatus<ConsentStatus>(settings, clock), ConsentDataSource, GdprConsent {

    /** Each change of the status (and of the stored states). */
    val stateChanges: Observable<Unit>
        get() = changes

    /** A new vendor list has been downloaded. */
    val vendorListTrigger = Trigger(vendorListManager.getUpdates())

    /** The ad partner list has a new version. */
    val partnerListTrigger = PartnerTrigger(partnerListLoader.partnerUpdates)

    /** Counts the consent updates, so a late default update can tell a newer choice was made. */
    private val consentVersion = AtomicInteger()

    init {
        regionManager.regionObservable.subscribe({ writeIabKeys() }, {})
    }

    override fun getVendorListInfo(): VendorListStateInfo? =
        settings.vendorListState.get().takeIf { it.isNotEmpty() }?.let { json ->
            val state = JSONObject(json)
            VendorListStateInfo(
                state.getInt("version"),
                BitSetConsentBits.fromBinaryString(state.getString("purposes")),
                BitSetConsentBits.fromBinaryString(state.getString("legIntPurposes")),
                BitSetConsentBits.fromBinaryString(state.getString("vendors")),
                BitSetConsentBits.fromBinaryString(state.getString("legIntVendors"))
            )
        }

    override fun getPartnerConsentData(): PartnerListState? =
        settings.partnerListState.takeIf { it.isSet() }?.get()?.let { PartnerListState(it) }

    override fun updateConsent(
        status: ConsentStatus,
        vendorList: VendorList?,
        vendorListStateInfo: VendorListStateInfo?,
        adsPartnerListStateInfo: PartnerListState?
    ) {
        consentVersion.incrementAndGet()
        vendorListStateInfo?.let { info ->
            settings.vendorListState.set(
                JSONObject()
                    .put("version", info.version)
                    .put("purposes", info.purposes.toBinaryString())
                    .put("legIntPurposes", info.legIntPurposes.toBinaryString())
                    .put("vendors", info.vendors.toBinaryString())
                    .put("legIntVendors", info.legIntVendors.toBinaryString())
                    .toString()
            )
        }
        adsPartnerListStateInfo?.let { settings.partnerListState.set(it.boolPartnersConsent) }
        writeIabKeys()
        setState(status)
    }

    override fun updateConsentWithDefaults(status: ConsentStatus) {
        val partners = getPartnerList().current()
        val accepted = status == ConsentStatus.ACCEPTED
        val partnerState = if (accepted) PartnerConsentMapper.grantAll(partners) else PartnerConsentMapper.revokeAll(partners)
        // The status is stored at once; the vendor list state follows once the vendor list is there.
        updateConsent(status, adsPartnerListStateInfo = partnerState)
        val version = consentVersion.get()
        vendorListManager.fetchVendorList()
            .subscribeOn(Schedulers.io())
            .subscribe({ vendorList ->
                val vendorState = if (accepted) VendorStateMapper.toLegIntStateInfo(vendorList) else VendorStateMapper.toStateInfo(vendorList)
                if (consentVersion.get() == version) updateConsent(status, vendorList, vendorState)
            }, {})
    }

    override fun getPartnerList() = ConsentDataSource.PartnerNames { partnerListLoader.boolPartners.map { it.name } }

    /** The ad partners outside the IAB list (the consent screens list them). */
    val boolPartners: List<valtetia.AdsBoolPartnerData>
        get() = partnerListLoader.boolPartners

    override fun getVendorData() = ConsentDataSource.VendorData { vendorListManager.fetchVendorList() }

    override val isFirstPartyConsent: Boolean
        get() = state == ConsentStatus.ACCEPTED ||
            (state == ConsentStatus.PARTIAL && getVendorListInfo()?.purposes?.get(1) == true)

    override val tcString: String
        get() = settings.tcString.get()

    override val partnerConsentMap: Map<String, Boolean>
        get() = getPartnerConsentData()?.boolPartnersConsent.orEmpty()

    override val iabPartnerConsent: Map<String, Boolean>
        get() {
            val vendors = getVendorListInfo()?.vendors
            return partnerListLoader.iabPartners.associate { it.name to (vendors?.get(it.vendorId) == true) }
        }

    override fun consentData() = GdprConsentStateInfo(getVendorListInfo(), getPartnerConsentData())

    override fun tcfData() = GdprConsent.TcfData(vendorListManager.version, vendorListManager.language)

    override fun applySyncedData(data: String) {
        settings.tcString.set(data)
        notifyChanged()
    }

    private fun writeIabKeys() {
        val keys = linkedMapOf<String, Any>("IABTCF_gdprApplies" to if (regionManager.region == Region.EU) 1 else 0)
        getVendorListInfo()?.let { info ->
            keys["IABTCF_PurposeConsents"] = info.purposes.toBinaryString()
            keys["IABTCF_PurposeLegitimateInterests"] = info.legIntPurposes.toBinaryString()
            keys["IABTCF_VendorConsents"] = info.vendors.toBinaryString()
            keys["IABTCF_VendorLegitimateInterests"] = info.legIntVendors.toBinaryString()
        }
        settings.writeIabKeys(keys)
    }

    /** A stream of triggers. */
    class Trigger(private val source: Observable<Unit>) {
        fun events(): Observable<Unit> = source
    }

    /** A trigger that fires once at most. */
    class PartnerTrigger(private val source: Maybe<Unit>) {
        fun stream(): Maybe<Unit> = source
    }
}

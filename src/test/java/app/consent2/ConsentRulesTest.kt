package app.consent2

import app.consent4.Region
import app.vendorlist.Vendor
import app.vendorlist.VendorList
import app.vendorlist.VendorListFilter
import app.vendorlist.VendorStateMapper
import ccpa.CcpaStatus
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lorrafen.consent2.agreement.gdpr.vendorlist.PurposeData
import consent.vendorlist.VendorListConverter
import consent.vendorlist.VendorListDto
import consent3.ConsentStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import valtetia.AdsPartnerListStateInfo
import valtetia.PartnerConsentMapper

/** The consent's decision rules that need no device: migration, partners, ad network consent, vendor list. */
class ConsentRulesTest {

    private fun purpose(id: Int) = PurposeData(id, "p$id", "d", "l", true, true)

    private fun vendor(id: Int, purposes: List<Int>, legInt: List<Int> = emptyList(), special: List<Int> = emptyList()) =
        Vendor(id, "v$id", purposes.map(::purpose), legInt.map(::purpose), special.map(::purpose), emptyList(), "https://v$id.example", null)

    private fun list(version: Int, vararg vendors: Vendor) =
        VendorList(version, "en", (1..11).map(::purpose), emptyList(), emptyList(), emptyList(), vendors.toList())

    @Test
    fun aNewVendorListKeepsTheChoicesThatStillHoldAndAsksNothingOfTheOthers() {
        val old = list(1, vendor(2, listOf(1, 3)), vendor(3, listOf(1, 4)), vendor(4, listOf(1)), vendor(5, emptyList(), legInt = listOf(7)))
        // Partial consent: purposes 1 and 3 only, vendors 2, 3 and 4 consented, vendor 5's legitimate interest objected to.
        val partial = VendorStateMapper.toStateInfo(old).let { denied ->
            listOf(1, 3).forEach { denied.purposes[it] = true }
            listOf(2, 3, 4).forEach { denied.vendors[it] = true }
            denied
        }
        val new = list(2, vendor(2, listOf(1, 3)), vendor(3, listOf(1, 4)), vendor(6, listOf(1, 3)), vendor(7, listOf(4)), vendor(8, emptyList(), special = listOf(1)), vendor(5, emptyList(), legInt = listOf(7)))

        val migrated = VendorStateMapper.updateStateInfo(ConsentStatus.PARTIAL, partial, new)

        assertEquals(2, migrated.version)
        assertTrue("a known vendor whose purposes are all allowed keeps its consent", migrated.vendors[2])
        assertFalse("a known vendor that needs a purpose not allowed loses it", migrated.vendors[3])
        assertFalse("a vendor gone from the list is dropped", migrated.vendors[4])
        assertTrue("a new vendor whose purposes are all allowed is consented", migrated.vendors[6])
        assertFalse("a new vendor that needs a purpose not allowed is not", migrated.vendors[7])
        assertTrue("a vendor with special purposes only is always on", migrated.vendors[8])
        assertFalse("an objected legitimate interest stays objected", migrated.legIntVendors[5])
        assertEquals(partial.purposes, migrated.purposes)
        assertTrue(VendorStateMapper.updateStateInfo(ConsentStatus.ACCEPTED, partial, new).vendors[7])
        assertFalse(VendorStateMapper.updateStateInfo(ConsentStatus.REJECTED, partial, new).vendors[2])
        assertTrue("granted: every purpose and vendor", VendorStateMapper.toLegIntStateInfo(new).let { it.purposes[4] && it.vendors[7] && it.legIntVendors[5] })
    }

    @Test
    fun partnersFollowTheConsentAndNewOnesTheAdsPurposes() {
        val partners = listOf("applovin", "meta", "yandex")
        val known = AdsPartnerListStateInfo(mapOf("applovin" to false, "meta" to true))
        val state = VendorStateMapper.toStateInfo(list(1))

        val partial = PartnerConsentMapper.update(ConsentStatus.PARTIAL, state, known, true, partners).boolPartnersConsent
        assertEquals(mapOf("applovin" to false, "meta" to true, "yandex" to true), partial)
        assertEquals(false, PartnerConsentMapper.update(ConsentStatus.PARTIAL, state, known, false, partners).boolPartnersConsent["yandex"])
        assertTrue(PartnerConsentMapper.update(ConsentStatus.ACCEPTED, state, known, false, partners).boolPartnersConsent.values.all { it })
        assertTrue(PartnerConsentMapper.update(ConsentStatus.REJECTED, state, known, true, partners).boolPartnersConsent.values.none { it })
    }

    @Test
    fun anAdNetworkIsConsentedOutsideTheEuUnlessOptedOutUnderCcpaAndInTheEuByItsOwnConsent() {
        fun info(region: Region, ccpaApplies: Boolean = false, ccpa: CcpaStatus = CcpaStatus.UNKNOWN) = ConsentInfoImpl(
            false, region, ccpaApplies, ccpa, "", true, ConsentStatus.PARTIAL, "",
            mapOf("applovin" to true, "meta" to false), mapOf("amazonhb" to true, "smaato" to false)
        )
        assertTrue(info(Region.OTHER).isNetworkConsented("meta"))
        assertFalse(info(Region.US_CA, ccpaApplies = true, ccpa = CcpaStatus.REJECTED).isNetworkConsented("applovin"))
        assertTrue(info(Region.US_CA, ccpaApplies = true, ccpa = CcpaStatus.ACCEPTED).isNetworkConsented("meta"))
        assertTrue(info(Region.EU).isNetworkConsented("applovin"))
        assertFalse(info(Region.EU).isNetworkConsented("meta"))
        assertTrue(info(Region.EU).isNetworkConsented("amazonhb"))
        assertFalse(info(Region.EU).isNetworkConsented("smaato"))
        assertFalse("unlisted", info(Region.EU).isNetworkConsented("yandex"))
        assertFalse("an unknown region counts as the EU", info(Region.UNKNOWN).isNetworkConsented("meta"))
    }

    @Test
    fun theServersVendorListIsConvertedAndItsUnusableVendorsDropped() {
        val json = JsonParser.parseString(javaClass.getResource("/stubserver/vendor-list.json")!!.readText()).asJsonObject
        val vendors = json.getAsJsonObject("vendors")
        // A deleted vendor, and one that names a purpose both for consent and legitimate interest.
        vendors.getAsJsonObject("31").addProperty("deletedDate", "2024-01-01T00:00:00Z")
        vendors.getAsJsonObject("82").getAsJsonArray("legIntPurposes").add(1)

        val converted = VendorListConverter().toVendorList("de", Gson().fromJson(json, VendorListDto::class.java))
        val filtered = VendorListFilter(converted)

        assertEquals(48, filtered.version)
        assertEquals("de", filtered.language)
        assertEquals(11, filtered.purposes.size)
        assertEquals(listOf(25, 262, 333, 512, 736, 793, 909, 990), filtered.vendors.map { it.id }.sorted())
        assertEquals(listOf(2, 7, 9, 10), filtered.vendors.first { it.id == 25 }.legIntPurposes.map { it.id })
        assertEquals("https://www.amazon.com/privacy", filtered.vendors.first { it.id == 793 }.policyUrl)
        assertEquals(listOf(3, 4, 7), filtered.stacks.single().purposes.map { it.id })
    }
}

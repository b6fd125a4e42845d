/*
 * Gson models of a vendor list: the top-level record, keyed maps of purposes, features, stacks,
 * data categories and vendors, and each vendor's retention, overflow and privacy-url details.
 * Every field is nullable with a null default, so JSON that omits a key leaves that property null
 * instead of failing, and callers must handle null at each level. A few getters expose fields
 * under other names without converting them.
 */
package consent.vendorlist

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Map keys are the JSON object keys kept as strings; the id inside each entry is a separate field,
 * and nothing here checks that a key such as "3" matches its entry's id. lastUpdated becomes a
 * Date through whatever date handling the Gson instance is configured with.
 */
data class VendorListDto(
    @SerializedName("gvlSpecificationVersion")
    val vendorListSpecificationVersion: Int? = null,
    @SerializedName("vendorListVersion")
    val vendorListVersion: Int? = null,
    @SerializedName("tcfPolicyVersion")
    val tcfPolicyVersion: Int? = null,
    @SerializedName("lastUpdated")
    val lastUpdatedDate: Date? = null,
    @SerializedName("purposes")
    val purposes: Map<String, PurposeDto>? = null,
    @SerializedName("specialPurposes")
    val specialPurposes: Map<String, PurposeDto>? = null,
    @SerializedName("features")
    val features: Map<String, PurposeDto>? = null,
    @SerializedName("specialFeatures")
    val specialFeatures: Map<String, PurposeDto>? = null,
    @SerializedName("stacks")
    val stacks: Map<String, StackDto>? = null,
    @SerializedName("dataCategories")
    val dataCategories: Map<String, DataCategoryDto>? = null,
    @SerializedName("vendors")
    val vendors: Map<String, VendorDto>? = null,
) {
    /** The list's version, as the converter reads it. */
    val version: Int?
        get() = vendorListVersion

    /**
     * Shared by purposes, special purposes, features and special features. descriptionLegal is
     * declared in the class body, so equals, hashCode, toString and copy leave it out.
     */
    data class PurposeDto(
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("description")
        val description: String? = null,
        @SerializedName("illustrations")
        val illustrations: List<String>? = null,
        @SerializedName("consentable")
        val isConsentable: Boolean? = null,
        @SerializedName("rightToObject")
        val hasRightToObject: Boolean? = null,
    ) {
        /** The legal text of the purpose. */
        @SerializedName("descriptionLegal")
        val descriptionLegal: String? = null

        /** Whether the purpose may be consented to; a missing flag counts as allowed. */
        val allowsConsent: Boolean?
            get() = isConsentable

        /** Whether the purpose may rest on legitimate interest (the user's right to object). */
        val allowsLegInt: Boolean?
            get() = hasRightToObject
    }

    /**
     * Purposes and special features appear here only as numeric ids; resolving them means matching
     * against the ids or string keys of the top-level maps.
     */
    data class StackDto(
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("description")
        val description: String? = null,
        @SerializedName("purposes")
        val purposeIds: List<Int>? = null,
        @SerializedName("specialFeatures")
        val specialFeatureIds: List<Int>? = null
    )

    data class DataCategoryDto(
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("name")
        val name: String? = null
    )

    /**
     * Purpose, feature and declaration fields are plain id lists, while retention, overflow and
     * urls are nested objects. policyDate sits in the body, so equals and copy ignore it.
     */
    data class VendorDto(
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("purposes")
        val purposeIds: List<Int>? = null,
        @SerializedName("legIntPurposes")
        val legIntPurposes: List<Int>? = null,
        @SerializedName("flexiblePurposes")
        val flexiblePurposeIds: List<Int>? = null,
        @SerializedName("specialPurposes")
        val specialPurposeIds: List<Int>? = null,
        @SerializedName("features")
        val featureIds: List<Int>? = null,
        @SerializedName("specialFeatures")
        val specialFeatureIds: List<Int>? = null,
        @SerializedName("dataRetention")
        val dataRetention: DataRetentionDto? = null,
        @SerializedName("dataDeclaration")
        val dataDeclaration: List<Int>? = null,
        @SerializedName("deletedDate")
        val deletedDate: String? = null,
        @SerializedName("overflow")
        val overflow: OverflowDto? = null,
        @SerializedName("urls")
        val urls: List<PrivacyUrlDto>? = null,
        @SerializedName("usesCookies")
        val usesCookies: Boolean? = null,
        @SerializedName("cookieMaxAgeSeconds")
        val cookieMaxAgeSeconds: Long? = null,
        @SerializedName("cookieRefresh")
        val cookieRefresh: Boolean? = null,
        @SerializedName("usesNonCookieAccess")
        val usesNonCookieAccess: Boolean? = null,
        @SerializedName("deviceStorageDisclosureUrl")
        val deviceStorageDisclosureUrl: String? = null
    ) {
        /** The date of the vendor's privacy policy (UTC, "yyyy-MM-ddTHH:mm:ssZ"), when the list gives it. */
        @SerializedName("policyDate")
        val policyDate: String? = null

        // Returns the same list as legIntPurposes under the Ids naming its sibling fields use.
        val legIntPurposeIds: List<Int>?
            get() = legIntPurposes

        /** The vendor's privacy policy: the first of its urls. */
        val policyUrl: String?
            get() = urls?.firstOrNull()?.privacy


        // One standard retention value plus maps from purpose or special-purpose ids, kept as
        // string keys, to their own numbers.
        data class DataRetentionDto(
            @SerializedName("stdRetention")
            val stdRetention: Long? = null,
            @SerializedName("purposes")
            val purposes: Map<String, Int>? = null,
            @SerializedName("specialPurposes")
            val specialPurposes: Map<String, Int>? = null
        )

        // Null when the vendor has no overflow entry in the list.
        data class OverflowDto(
            @SerializedName("httpGetLimit")
            val httpGetLimit: Int? = null
        )

        // One entry per language; policyUrl takes privacy from the first entry only, so list order
        // decides which policy is used.
        data class PrivacyUrlDto(
            @SerializedName("langId")
            val langId: String? = null,
            @SerializedName("privacy")
            val privacy: String? = null,
            @SerializedName("legIntClaim")
            val legIntClaim: String? = null
        )

    }

}

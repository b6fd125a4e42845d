/*
 * Lists the ad networks the app knows, each with a lookup string, an SDK version, an optional IAB
 * vendor id and privacy data for a consent screen. Every variant, such as the _DALVAVEL, _NATIVE
 * and _CUSTOM entries, takes most fields from a consentable base entry and is itself not
 * consentable. find maps a string back to an entry by value, ignoring case, with UNKNOWN as
 * fallback, and trim uses it on the text before the first '_'. Because toString returns value and
 * no two values differ only in case, find(x.toString()) returns x for every entry.
 */
package com.lorrafen.ads

import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.unity3d.player.R

/**
 * isIabPartner defaults to iabVendorId != null and no entry overrides it, so it is true exactly
 * for entries with a vendor id. Every consentable entry sets either iabVendorId or both string
 * resources, never both. privacyPolicyUrl and isConsentable have no default and must be passed.
 */
@Keep
enum class AdNetwork(
    val value: String,
    val version: String,
    val iabVendorId: Int? = null,
    val isIabPartner: Boolean = iabVendorId != null,
    @StringRes
    val titleResId: Int? = null,
    @StringRes
    val descriptionResId: Int? = null,
    val privacyPolicyUrl: String,
    val isConsentable: Boolean
) {

    /**
     * AMAZON must stay above the entries that read its fields, because constants are built in
     * declaration order and one declared later would still be null when read. The same holds for
     * every base entry below.
     */
    AMAZON(
        value = "amazonhb", version = "9.6.2",
        iabVendorId = 793,
        titleResId = null,
        descriptionResId = null,
        privacyPolicyUrl = "https://aws.amazon.com/privacy/",
        isConsentable = true
    ),

    /**
     * Copies AMAZON's vendor id 793, so isIabPartner is true here even though the entry is not
     * consentable.
     */
    AMAZON_STATIC(
        value = "amazonhb-static", version = AMAZON.version, iabVendorId = AMAZON.iabVendorId,
        titleResId = null,
        descriptionResId = null,
        privacyPolicyUrl = AMAZON.privacyPolicyUrl,
        isConsentable = false
    ),

    /**
     * Consentable without a vendor id, so it brings its own consent title and description strings.
     */
    APPLOVIN(
        value = "applovin", version = "11.6.1", iabVendorId = null,
        titleResId = R.string.applovin_consent_title,
        descriptionResId = R.string.applovin_consent_description,
        privacyPolicyUrl = "https://www.applovin.com/privacy", isConsentable = true
    ),

    APPLOVIN_MAX(
        value = "applovinmax", version = APPLOVIN.version, iabVendorId = null,
        titleResId = null,
        descriptionResId = null,
        privacyPolicyUrl = APPLOVIN.privacyPolicyUrl, isConsentable = false
    ),

    /**
     * This is the only upper-case value; find and trim still match it because they ignore case, so
     * trim takes "APPLOVIN" and find returns APPLOVIN.
     */
    APPLOVIN_EXCHANGE(
        value = "APPLOVIN_EXCHANGE", version = APPLOVIN.version, iabVendorId = null,
        titleResId = null,
        descriptionResId = null,
        privacyPolicyUrl = APPLOVIN.privacyPolicyUrl, isConsentable = false
    ),

    /**
     * find("facebook") returns UNKNOWN, since lookups compare value, here "meta", and never the
     * constant name.
     */
    FACEBOOK(
        value = "meta", version = "6.12.0", iabVendorId = null,
        titleResId = R.string.facebook_consent_title,
        descriptionResId = R.string.facebook_consent_description,
        privacyPolicyUrl = "https://www.facebook.com/about/privacy/", isConsentable = true
    ),

    /**
     * ADMOB has no vendor id, so ADMOB_DALVAVEL, ADMOB_NATIVE and ADMOB_NATIVE_DALVAVEL copy null
     * and report isIabPartner false.
     */
    ADMOB(
        value = "admob", version = "21.4.0", iabVendorId = null,
        titleResId = R.string.admob_consent_title,
        descriptionResId = R.string.admob_consent_description,
        privacyPolicyUrl = "https://www.google.com/policies/privacy/", isConsentable = true
    ),

    ADMOB_DALVAVEL(
        value = "admob_dalvavel", version = ADMOB.version, iabVendorId = ADMOB.iabVendorId,
        titleResId = null,
        descriptionResId = null,
        privacyPolicyUrl = ADMOB.privacyPolicyUrl, isConsentable = false
    ),

    ADMOB_NATIVE(
        value = "admob_native", version = ADMOB.version, iabVendorId = ADMOB.iabVendorId,
        titleResId = null,
        descriptionResId = null,
        privacyPolicyUrl = ADMOB.privacyPolicyUrl, isConsentable = false
    ),

    ADMOB_NATIVE_DALVAVEL(
        value = "admob_native_dalvavel", version = ADMOB.version, iabVendorId = ADMOB.iabVendorId,
        titleResId = null,
        descriptionResId = null,
        privacyPolicyUrl = ADMOB.privacyPolicyUrl, isConsentable = false
    ),

    /**
     * This value itself contains '_', so trim cuts it to "google", which matches no value, and
     * returns UNKNOWN; GOOGLE_AD_MANAGER_DALVAVEL does the same.
     */
    GOOGLE_AD_MANAGER(
        value = "google_admanager", version = "21.4.0", iabVendorId = null,
        titleResId = R.string.google_ad_manager_consent_title,
        descriptionResId = R.string.google_ad_manager_consent_description,
        privacyPolicyUrl = "https://policies.google.com/privacy", isConsentable = true
    ),

    /**
     * The version is a literal equal to GOOGLE_AD_MANAGER's, not a reference to it, and this is
     * the only non-consentable entry that carries title and description resources.
     */
    GOOGLE_AD_MANAGER_DALVAVEL(
        value = "google_admanager_dalvavel", version = "21.4.0", iabVendorId = null,
        titleResId = GOOGLE_AD_MANAGER.titleResId,
        descriptionResId = GOOGLE_AD_MANAGER.descriptionResId,
        privacyPolicyUrl = GOOGLE_AD_MANAGER.privacyPolicyUrl, isConsentable = false
    ),

    /**
     * INNERACTIVE_DALVAVEL copies vendor id 262, so both entries are IAB partners.
     */
    INNERACTIVE(
        value = "inneractive", version = "8.2.1", iabVendorId = 262,
        titleResId = null,
        descriptionResId = null,
        privacyPolicyUrl = "https://www.fyber.com/services-privacy-statement/", isConsentable = true
    ),

    INNERACTIVE_DALVAVEL(
        value = "inneractive_dalvavel", version = INNERACTIVE.version,
        iabVendorId = INNERACTIVE.iabVendorId,
        titleResId = null,
        descriptionResId = null,
        privacyPolicyUrl = INNERACTIVE.privacyPolicyUrl, isConsentable = false
    ),

    IRONSOURCE(
        value = "ironsource", version = "7.2.5", iabVendorId = null,
        titleResId = R.string.ironsource_consent_title,
        descriptionResId = R.string.ironsource_consent_description,
        privacyPolicyUrl = "https://developers.ironsrc.com/ironsource-mobile/air/ironsource-mobile-privacy-policy/",
        isConsentable = true
    ),

    /**
     * Named arguments let titleResId come before iabVendorId here; the copied id is null, as
     * IRONSOURCE has none.
     */
    IRONSOURCE_DALVAVEL(
        value = "ironsource_dalvavel", version = IRONSOURCE.version, titleResId = null,
        iabVendorId = IRONSOURCE.iabVendorId,
        descriptionResId = null,
        privacyPolicyUrl = IRONSOURCE.privacyPolicyUrl, isConsentable = false
    ),

    SMAATO(
        value = "smaato", version = "21.8.6", iabVendorId = 82,
        titleResId = null,
        descriptionResId = null,
        privacyPolicyUrl = "https://www.smaato.com/privacy/", isConsentable = true
    ),

    SMAATO_DALVAVEL(
        value = "smaato_dalvavel", version = SMAATO.version, iabVendorId = SMAATO.iabVendorId,
        titleResId = null,
        descriptionResId = null,
        privacyPolicyUrl = SMAATO.privacyPolicyUrl, isConsentable = false
    ),

    /**
     * This version literal duplicates SMAATO's and does not follow SMAATO.version. The vendor id
     * is null here, unlike SMAATO_DALVAVEL's 82.
     */
    SMAATO_CUSTOM(
        value = "smaato_custom", version = "21.8.6", iabVendorId = null,
        titleResId = null,
        descriptionResId = null,
        privacyPolicyUrl = SMAATO.privacyPolicyUrl, isConsentable = false
    ),

    UNITY(
        value = "unityads", version = "4.5.0", iabVendorId = null,
        titleResId = R.string.unity_consent_title,
        descriptionResId = R.string.unity_consent_description,
        privacyPolicyUrl = "https://unity3d.com/legal/privacy-policy", isConsentable = true
    ),

    /**
     * trim cuts "unityads_dalvavel" to "unityads", UNITY's value, and returns UNITY.
     */
    UNITY_DALVAVEL(
        value = "unityads_dalvavel", version = UNITY.version, iabVendorId = UNITY.iabVendorId,
        titleResId = null,
        descriptionResId = null,
        privacyPolicyUrl = UNITY.privacyPolicyUrl, isConsentable = false
    ),

    /**
     * YANDEX, VUNGLE, MINTEGRAL, FACEBOOK and MOBILEFUSE have no variant entries, and their values
     * have no '_', so trim returns each of them unchanged.
     */
    YANDEX(
        value = "yandex", version = "5.4.1", iabVendorId = null,
        titleResId = R.string.yandex_consent_title,
        descriptionResId = R.string.yandex_consent_description,
        privacyPolicyUrl = "https://yandex.com/legal/confidential/", isConsentable = true
    ),

    PUBNATIVE(
        value = "pubnative", version = "2.16.2", iabVendorId = 512,
        titleResId = null,
        descriptionResId = null,
        privacyPolicyUrl = "https://pubnative.net/privacy-policy/", isConsentable = true
    ),

    /**
     * Copies PUBNATIVE's vendor id 512, while PUBNATIVE_CUSTOM below sets null.
     */
    PUBNATIVE_DALVAVEL(
        value = "pubnative_dalvavel", version = PUBNATIVE.version, iabVendorId = PUBNATIVE.iabVendorId,
        titleResId = null,
        descriptionResId = null,
        privacyPolicyUrl = PUBNATIVE.privacyPolicyUrl, isConsentable = false
    ),

    PUBNATIVE_CUSTOM(
        value = "pubnative_custom", version = PUBNATIVE.version, iabVendorId = null,
        titleResId = null,
        descriptionResId = null,
        privacyPolicyUrl = PUBNATIVE.privacyPolicyUrl, isConsentable = false
    ),

    YAHOO(
        value = "yahoo", version = "1.3.0", iabVendorId = 25,
        titleResId = null,
        descriptionResId = null,
        privacyPolicyUrl = "https://legal.yahoo.com/us/en/yahoo/privacy/index.html", isConsentable = true
    ),

    /**
     * The _CUSTOM suffix does not decide the vendor id: YAHOO_CUSTOM and OGURY_CUSTOM copy theirs
     * (25 and 31), while SMAATO_CUSTOM, PUBNATIVE_CUSTOM and INMOBI_CUSTOM set null.
     */
    YAHOO_CUSTOM(
        value = "yahoo_custom", version = YAHOO.version, iabVendorId = YAHOO.iabVendorId,
        titleResId = null,
        descriptionResId = null,
        privacyPolicyUrl = YAHOO.privacyPolicyUrl, isConsentable = false
    ),

    BIDMACHINE(
        value = "bidmachine", version = "2.1.5", iabVendorId = 736,
        titleResId = null,
        descriptionResId = null,
        privacyPolicyUrl = "https://bidmachine.io/privacy-policy/", isConsentable = true
    ),

    BIDMACHINE_DALVAVEL(
        value = "bidmachine_dalvavel", version = BIDMACHINE.version, iabVendorId = BIDMACHINE.iabVendorId,
        titleResId = null,
        descriptionResId = null,
        privacyPolicyUrl = BIDMACHINE.privacyPolicyUrl, isConsentable = false
    ),

    INMOBI(
        value = "inmobi", version = "10.1.2", iabVendorId = 333,
        titleResId = null,
        descriptionResId = null,
        privacyPolicyUrl = "https://www.inmobi.com/privacy-policy/", isConsentable = true
    ),

    INMOBI_DALVAVEL(
        value = "inmobi_dalvavel", version = INMOBI.version, iabVendorId = INMOBI.iabVendorId,
        titleResId = null,
        descriptionResId = null,
        privacyPolicyUrl = INMOBI.privacyPolicyUrl, isConsentable = false
    ),

    /**
     * Like PUBNATIVE_CUSTOM, this entry drops the base vendor id 333 that INMOBI_DALVAVEL keeps,
     * so isIabPartner is false.
     */
    INMOBI_CUSTOM(
        value = "inmobi_custom", version = INMOBI.version, iabVendorId = null,
        titleResId = null,
        descriptionResId = null,
        privacyPolicyUrl = INMOBI.privacyPolicyUrl, isConsentable = false
    ),

    VUNGLE(
        value = "vungle", version = "6.12.0", iabVendorId = null,
        titleResId = R.string.vungle_consent_title,
        descriptionResId = R.string.vungle_consent_description,
        privacyPolicyUrl = "https://vungle.com/privacy/", isConsentable = true
    ),

    OGURY(
        value = "ogury", version = "5.4.0", iabVendorId = 31,
        titleResId = null,
        descriptionResId = null,
        privacyPolicyUrl = "https://ogury.com/privacy-policy/", isConsentable = true
    ),

    /**
     * trim on "ogury_custom" returns OGURY, and both entries carry vendor id 31.
     */
    OGURY_CUSTOM(
        value = "ogury_custom", version = OGURY.version, iabVendorId = OGURY.iabVendorId,
        titleResId = null,
        descriptionResId = null,
        privacyPolicyUrl = OGURY.privacyPolicyUrl, isConsentable = false
    ),

    TIKTOK(
        value = "tiktok", version = "4.9.0.6", iabVendorId = null,
        titleResId = R.string.tiktok_consent_title,
        descriptionResId = R.string.tiktok_consent_description,
        privacyPolicyUrl = "https://www.pangleglobal.com/privacy", isConsentable = true
    ),

    /**
     * trim cuts "tiktok_custom" to "tiktok" and returns TIKTOK; the vendor id is null for both.
     */
    TIKTOK_CUSTOM(
        value = "tiktok_custom", version = TIKTOK.version, iabVendorId = null,
        titleResId = null,
        descriptionResId = null,
        privacyPolicyUrl = TIKTOK.privacyPolicyUrl, isConsentable = false
    ),

    MINTEGRAL(
        value = "mintegral", version = "16.3.41", iabVendorId = null,
        titleResId = R.string.mintegral_consent_title,
        descriptionResId = R.string.mintegral_consent_description,
        privacyPolicyUrl = "https://www.mintegral.com/en/privacy/", isConsentable = true
    ),

    /**
     * This is the last consentable entry, with vendor id 909 and no variants.
     */
    MOBILEFUSE(
        value = "mobilefuse", version = "1.3.3", iabVendorId = 909,
        titleResId = null,
        descriptionResId = null,
        privacyPolicyUrl = "https://mobilefuse.com/privacy-policy", isConsentable = true
    ),

    /**
     * LANVITEC, DEBUG and UNKNOWN have no vendor id and no consent strings, and none is
     * consentable.
     */
    LANVITEC(
        value = "lanvitec", version = "4.8.1", iabVendorId = null,
        titleResId = null,
        descriptionResId = null,
        privacyPolicyUrl = "https://publisher.example/privacy", isConsentable = false
    ),

    /**
     * This version literal is not tied to any other entry, and trim returns DEBUG itself because
     * "debug" has no '_'.
     */
    DEBUG(
        value = "debug", version = "4.9.0", iabVendorId = null,
        titleResId = null,
        descriptionResId = null,
        privacyPolicyUrl = "https://publisher.example/privacy", isConsentable = false
    ),

    /**
     * find returns this entry for any string that matches no value, and "unknown" also finds it
     * directly; its semicolon ends the constant list before the members.
     */
    UNKNOWN(
        value = "unknown", version = "unknown", iabVendorId = null,
        titleResId = null,
        descriptionResId = null,
        privacyPolicyUrl = "https://publisher.example/privacy#appendix_a", isConsentable = false
    );

    /**
     * String templates and logs show value, e.g. "admob_dalvavel", not the constant name. Use name
     * to get the identifier.
     */
    override fun toString(): String = value

    /**
     * Values without '_', such as "amazonhb-static" or "admob", return this entry unchanged.
     * Otherwise the text before the first '_' is resolved through find.
     */
    fun trim(): AdNetwork = if (value.contains(DELIMITER)) {
        // For example, "admob_native_dalvavel" becomes "admob" and find returns ADMOB, not
        // ADMOB_NATIVE; a prefix that matches no value, such as "google", yields UNKNOWN.
        find(value.substringBefore(DELIMITER))
    } else {
        this
    }

    /**
     * find scans values() in declaration order and returns the first case-insensitive match, and
     * at most one entry can match; values() builds a new array on every call, so each lookup
     * allocates.
     */
    companion object {

        @Keep
        const val VERSION: Int = 10

        /**
         * trim uses this one constant for both the contains test and substringBefore, so the two
         * checks cannot disagree.
         */
        private const val DELIMITER: Char = '_'

        /**
         * Returns [AdNetwork] for provided [value], ignoring case, or [UNKNOWN]
         */
        fun find(value: String): AdNetwork = values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: UNKNOWN

    }
}

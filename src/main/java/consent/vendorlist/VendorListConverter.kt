/*
 * Converts a parsed vendor-list DTO into the app's VendorList for one language. Purposes, special
 * purposes and features are converted first into id-keyed maps, and vendors and stacks then
 * resolve their id lists against those maps. A bad purpose, a null version or an empty language
 * throws and fails the whole call. A bad vendor or stack is only dropped, with a log line when
 * logErrors is set. The result carries every converted purpose, special purpose and feature,
 * whether or not any vendor uses them.
 */
package consent.vendorlist

import app.vendorlist.Stack
import app.vendorlist.Vendor
import app.vendorlist.VendorList
import com.lorrafen.consent2.agreement.gdpr.vendorlist.PurposeData
import consent5.ConsentModule
import java.text.SimpleDateFormat
import java.util.TimeZone

internal class VendorListConverter(
    private val logErrors: Boolean = false
) {

    /**
     * The three maps are built before the version and language checks, so a malformed purpose
     * throws first.
     */
    fun toVendorList(language: String, source: VendorListDto): VendorList {
        val purposes = toPurposeMap(source.purposes)
        val specialPurposes = toPurposeMap(source.specialPurposes)
        val features = toPurposeMap(source.features)

        val version = source.version?.toInt()
            ?: throw IllegalArgumentException("Vendor list version must not be null")

        require(language.isNotEmpty()) { "Vendor list language must not be null" }

        // Map keys are ignored; each vendor's id comes from its own id field. A null vendors map
        // gives an empty list.
        val vendors = source.vendors?.mapNotNull { (_, vendor) ->
            runCatching {
                val vendorPurposeIds = vendor.purposeIds.orEmpty()
                val vendorLegitimateInterestPurposeIds = vendor.legIntPurposeIds.orEmpty()

                // Example: purposeIds [1, 2] and legIntPurposeIds [2, 3] intersect in {2}, so
                // require throws and the vendor is dropped.
                vendorPurposeIds.intersect(vendorLegitimateInterestPurposeIds)
                    .also { require(it.isEmpty()) { "Purpose ID must not be present in both purposes and legitimate interest purposes, vendor=$vendor" } }

                // Every id must be found in the map for its kind; one unknown id drops the whole
                // vendor, not only that id.
                val vPurposes: List<PurposeData> = vendorPurposeIds.map {
                    purposes[it]
                        ?: throw IllegalArgumentException("Vendor purpose id is missing, id=$it, vendor=$vendor")
                }

                val legIntPurposes: List<PurposeData> =
                    vendorLegitimateInterestPurposeIds.map {
                        purposes[it]
                            ?: throw IllegalArgumentException("Vendor legitimate interest purpose id is missing, id=$it, vendor=$vendor")
                    }

                val spPurposes: List<PurposeData> = vendor.specialPurposeIds.orEmpty().map {
                    specialPurposes[it]
                        ?: throw IllegalArgumentException("Vendor special purpose id is missing, id=$it, vendor=$vendor")
                }

                val vFeatures: List<PurposeData> = vendor.featureIds.orEmpty().map {
                    features[it]
                        ?: throw IllegalArgumentException("Vendor feature id is missing, id=$it, vendor=$vendor")
                }

                val id = vendor.id?.toInt()
                    ?: throw IllegalArgumentException("Vendor id must not be null, vendor=$vendor")

                val name = vendor.name?.takeIf { it.isNotEmpty() }
                    ?: throw IllegalArgumentException("Vendor name must not be empty, vendor=$vendor")

                val policyUrl = vendor.policyUrl?.takeIf { it.isNotEmpty() }
                    ?: throw IllegalArgumentException("Vendor policy url must not be empty, vendor=$vendor")

                // A null date stays null. A present one must match the pattern exactly and is read
                // in UTC as epoch milliseconds; a parse failure drops the vendor. A new formatter
                // is created for each vendor, so no formatter instance is shared between calls.
                val policyDate = vendor.policyDate?.let {
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }.parse(it).time
                }

                Vendor(
                    id = id,
                    name = name,
                    purposes = vPurposes,
                    legIntPurposes = legIntPurposes,
                    specialPurposes = spPurposes,
                    features = vFeatures,
                    policyUrl = policyUrl,
                    policyDate = policyDate,
                    deletedDate = vendor.deletedDate
                )
            }.getOrElse { error ->
                if (logErrors) {
                    ConsentModule.log {
                        "Error parsing vendor.\n" +
                                "Vendor: $vendor.\n" +
                                "Error ${error.javaClass.simpleName}=${error.message}"
                    }
                }

                // Returning null makes mapNotNull skip this vendor. runCatching has caught any
                // Throwable from the block, so conversion continues with the next vendor.
                null
            }
        }.orEmpty()

        // associateBy keeps the original iteration order, so these lists follow the order of the
        // DTO maps.
        val purposesList = purposes.values.toList()
        val specialPurposesList = specialPurposes.values.toList()
        val featuresList = features.values.toList()

        // Stacks follow the vendor pattern: a missing field or an unknown purpose id drops only
        // that stack. Stack purposes are looked up among the regular purposes only.
        val stacks = source.stacks?.mapNotNull { (_, stack) ->
            runCatching {
                val id = stack.id?.toInt()
                    ?: throw IllegalArgumentException("Stack id must not be null, stack=$stack")

                val name = stack.name?.takeIf { it.isNotEmpty() }
                    ?: throw IllegalArgumentException("Stack name must not be empty, stack=$stack")

                val description = stack.description?.takeIf { it.isNotEmpty() }
                    ?: throw IllegalArgumentException("Stack description must not be empty, stack=$stack")

                val stackPurposes: List<PurposeData> = stack.purposeIds.orEmpty().map {
                    purposes[it]
                        ?: throw IllegalArgumentException("Stack purpose id is missing, id=$it, vendor=$stack")
                }

                Stack(
                    name = name,
                    purposes = stackPurposes,
                    description = description,
                    id = id
                )
            }.getOrElse { error ->
                if (logErrors) {
                    ConsentModule.log {
                        "Error parsing stack.\n" +
                                "Stack: $stack.\n" +
                                "Error ${error.javaClass.simpleName}=${error.message}"
                    }
                }

                null
            }
        }.orEmpty()

        return VendorList(
            version = version,
            language = language,
            purposes = purposesList,
            specialPurposes = specialPurposesList,
            features = featuresList,
            stacks = stacks,
            vendors = vendors
        )
    }

    private fun toPurposeMap(purposes: Map<String, VendorListDto.PurposeDto>?): Map<Int, PurposeData> {
        // Unlike vendors and stacks, nothing here is caught: one invalid purpose throws out of
        // toVendorList.
        return purposes.orEmpty().map { (_, source) ->
            val id = source.id?.toInt()
                ?: throw IllegalArgumentException("Purpose id must not be null, purpose=$source")

            val name = source.name?.takeIf { it.isNotEmpty() }
                ?: throw IllegalArgumentException("Purpose name must not be empty, purpose=$source")

            val description = source.description?.takeIf { it.isNotEmpty() }
                ?: throw IllegalArgumentException("Purpose description must not be empty, purpose=$source")

            val descriptionLegal = source.descriptionLegal?.takeIf { it.isNotEmpty() }
                ?: throw IllegalArgumentException("Purpose descriptionLegal must not be empty, purpose=$source")

            // Absent flags default to true.
            val allowsConsent = source.allowsConsent ?: true
            val allowsLegInt = source.allowsLegInt ?: true

            // associateBy below keys the entries by id; if two entries share an id, the later one
            // replaces the earlier.
            PurposeData(
                id = id,
                name = name,
                description = description,
                descriptionLegal = descriptionLegal,
                allowsConsent = allowsConsent,
                allowsLegInt = allowsLegInt
            )
        }.associateBy { it.id }
    }
}

package app.partners

import px.a_2
import px.b_2
import px.c_2
import java.io.InputStream
import java.io.InputStreamReader

/**
 * Parser for parsing CSV text input into list of objects of [AgapPartner].
 * Fields are separated by ';'.
 */
internal class PartnerCsvParser : PartnerParser {

    /**
     * Records are looked up by these names in toPartner, not by position.
     */
    private val headers = arrayOf("provider_id", "provider_name", "policy_url")

    /**
     * use closes the stream after parsing, even when a record throws.
     */
    override fun parse(inputStream: InputStream): ArrayList<AgapPartner> =
        inputStream.use {
            val formatBuilder = a_2.a_3(a_2.v)
            formatBuilder.h = headers.copyOf()
            formatBuilder.q = true
            formatBuilder.c(";")
            val format = a_2(formatBuilder)

            val reader = InputStreamReader(inputStream)
            val parser = b_2(reader, format)
            val partners = ArrayList<AgapPartner>()

            parser.f.forEach { record ->
                record.toPartner()?.let { agapPartner ->
                    partners.add(agapPartner)
                }
            }

            partners
        }


    /**
     * Transform single CSV record into the object of type [AgapPartner].
     * Records without a policy url are skipped.
     */
    private fun c_2.toPartner(): AgapPartner? {
        val policyUrl = b("policy_url")
        // Only a null or empty policy URL drops a record; other fields are not checked.
        if (policyUrl.isNullOrEmpty()) {
            return null
        }

        // A non-numeric id throws here and ends the whole parse, not just this record.
        val id = b("provider_id").toInt()
        val name = b("provider_name")

        return AgapPartner(id, name, policyUrl)
    }
}

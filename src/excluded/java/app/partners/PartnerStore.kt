/*
 * Loads the partner list once, when the store is constructed, by parsing the raw partner_list
 * resource with PartnerCsvParser. When parsing finishes, the list size goes into partnerCount and
 * the list itself into gdprPartners, which getPartners wraps for callers.
 */
package app.partners

import android.content.Context
import com.unity3d.player.R
import ft.g
import ft.i_2
import ft.n_2
import ft.p_2

/**
 * Providing list of partners.
 */
internal class PartnerStore(
    context: Context
) : PartnerSource {

    /**
     * Stays 0 until the parse callback runs, so getPartnerCount returns 0 if called earlier.
     */
    private var partnerCount = 0

    private val gdprPartners = st.a_2<List<AgapPartner>>()

    init {
        val parser = PartnerCsvParser()

        // Parses the partner list in the background and publishes it to subscribers.
        g(
            i_2(
                p_2(n_2 { context.resources.openRawResource(R.raw.partner_list) }) { parser.parse(it) }
                    .o(rt.a_2.c)
            ) { partners ->
                partnerCount = partners.size
                gdprPartners.b(partners)
            }
        ) { }
            .k()
    }

    override fun getPartners(): et.l_2<List<AgapPartner>> = et.l_2(gdprPartners)

    override fun getPartnerCount() = partnerCount
}

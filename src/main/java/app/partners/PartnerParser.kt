package app.partners

import java.io.InputStream

/**
 * Implementations take ownership of the stream and must close it.
 */
internal interface PartnerParser {

    /**
     * Parse input stream with partners data and close it after.
     */
    fun parse(inputStream: InputStream): ArrayList<AgapPartner>
}

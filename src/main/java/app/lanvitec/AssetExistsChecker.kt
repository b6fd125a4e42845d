/*
 * Reports whether an asset opens without an IOException, closing the stream right away.
 */
package app.lanvitec

import java.io.IOException

internal class AssetExistsChecker(private val holder: DefaultConfigChecker) : (String) -> Boolean {
    override fun invoke(assetName: String): Boolean {
        val stream = try {
            holder.context.assets.open(assetName)
        } catch (e: IOException) {
            return false
        }
        stream.close()
        return true
    }
}

/*
 * Returns the text of the holder's default config asset.
 */
package app.lanvitec

import streams.readAsString

internal class AssetConfigReader(private val holder: DefaultConfigChecker) : (String) -> String? {
    override fun invoke(fileName: String) =
        holder.context.assets.open(holder.defaultConfigFilename).readAsString()
}

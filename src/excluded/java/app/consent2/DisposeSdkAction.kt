/*
 * Region callback that disposes the SDK through the owner, ignoring the region.
 */
package app.consent2

import app.consent4.Region

internal class DisposeSdkAction(private val owner: ConsentController) : (Region) -> Unit {
    override fun invoke(region: Region) {
        owner.consentActions.disposeSdk()
    }
}

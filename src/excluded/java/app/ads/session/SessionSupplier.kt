/*
 * Maps any emitted index back to the one captured session.
 */
package app.ads.session

import appsession.Session

internal class SessionSupplier(private val session: Session): (Int) -> Session {

    override fun invoke(index: Int): Session = session
}

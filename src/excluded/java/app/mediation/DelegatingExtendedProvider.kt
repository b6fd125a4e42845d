/*
 * Forwards each ExtendedProvider property, extras included, to the wrapped default provider,
 * reading it anew on every access.
 */
package app.mediation

import app.mediation.core.Context
import app.mediation.di.DefaultExtendedProvider
import app.mediation.di.ExtendedProvider

internal class DelegatingExtendedProvider(
   private val context: Context,
   delegate: DefaultExtendedProvider
) : ExtendedProvider {

   /**
    * Held as the ExtendedProvider interface, so only interface members are read through it.
    */
   private val delegate: ExtendedProvider = delegate
   
   override val adapter get() = delegate.adapter
   override val config get() = delegate.config
   override val tracker get() = delegate.tracker
   override val settings get() = delegate.settings
   override val logger get() = delegate.logger
   override val extras get() = delegate.extras

}

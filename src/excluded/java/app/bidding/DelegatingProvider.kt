/*
 * Forwards each Provider property to the wrapped default provider, reading it anew on every access
 * so the values follow that provider.
 */
package app.bidding

import app.bidding.core.Context
import app.bidding.di.DefaultProvider
import app.bidding.di.Provider

/**
 * A [Provider] that hands every dependency over to the wrapped provider.
 */
internal class DelegatingProvider(
   private val context: Context,
   delegate: DefaultProvider,
) : Provider {

   /**
    * Held under the Provider interface type, so the getters reach only its members.
    */
   private val delegate: Provider = delegate

   override val adapter get() = delegate.adapter
   override val config get() = delegate.config
   override val tracker get() = delegate.tracker
   override val settings get() = delegate.settings
   override val logger get() = delegate.logger
   
}

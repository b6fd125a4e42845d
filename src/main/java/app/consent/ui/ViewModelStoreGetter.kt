/*
 * Returns the provider's fragment as a ViewModelStoreOwner. The constructor accepts only a
 * FragmentProvider, and AndroidX fragments implement that interface, so the cast holds.
 */
package app.consent.ui

import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelStoreGetter public constructor(provider: FragmentProvider) : Function0<ViewModelStoreOwner> {
  public final val provider: Function0<Any>

  init {
    this.provider = provider
  }

  public override operator fun invoke(): ViewModelStoreOwner {
    return provider.invoke() as ViewModelStoreOwner
  }
}

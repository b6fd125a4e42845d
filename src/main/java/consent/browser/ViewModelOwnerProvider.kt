/*
 * Calls its block on every invocation and caches nothing; the caller's lazy holds the result.
 */
package consent.browser

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerProvider(private val block: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = block()
}

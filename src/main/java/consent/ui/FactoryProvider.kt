/*
 * Defers factory creation: each invocation calls factoryLambda with the stored fragment and
 * returns that result.
 */
package consent.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class FactoryProvider(
    private val factoryLambda: (Fragment) -> ViewModelProvider.Factory,
    private val viewModelOwner: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = factoryLambda(viewModelOwner)
}

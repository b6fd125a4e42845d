/*
 * Defers building a ViewModel factory until it is invoked, then passes the stored fragment to the
 * supplied function.
 */
package cyvotra

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryLambda(
    private val provider: Function1<Fragment, ViewModelProvider.Factory>,
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return provider.invoke(fragment)
    }
}

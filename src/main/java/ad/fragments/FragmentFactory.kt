/*
 * Creates an ad network fragment by class name through reflection, using the declared constructor
 * that matches parameterTypes and making it accessible so that a non-public constructor works.
 * Lookup, type and constructor errors are thrown to the caller.
 */
package ad.fragments

import com.lorrafen.ads.fragmentation.BaseAdNetworkFragment

internal object FragmentFactory {

    @JvmStatic
    fun newInstance(
        className: String,
        parameterTypes: Array<Class<*>>,
        args: Array<Any?>,
    ): Any? {
        return Class.forName(className).asSubclass(BaseAdNetworkFragment::class.java).getDeclaredConstructor(*parameterTypes).apply {
            isAccessible = true
        }.newInstance(*args)
    }
}

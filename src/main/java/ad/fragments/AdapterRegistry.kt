/*
 * Builds, on first access, the list of ad network plug-ins found on the classpath. Each name is
 * checked with Class.forName, and names that cannot be found are dropped. A class that is a
 * BaseAdNetworkFragment is created through FragmentFactory, with the Application as its Context
 * argument. Any other class is created through its no-argument constructor as a ConsentConsumer.
 * Any failure yields no entry, and networks returns the same Lazy, so both properties share one
 * computation.
 */
package ad.fragments

import android.app.Application
import android.content.Context
import com.lorrafen.ads.fragmentation.BaseAdNetworkFragment

internal class AdapterRegistry(
    context: Application,
) {

    /**
     * The list keeps this order; a network is added by putting its fully qualified class name
     * here.
     */
    private val adapterClassNames = listOf(
        "com.lorrafen.ads.fragmentation.ApplovinFragment",
        "com.lorrafen.ads.fragmentation.AdMobFragment",
        "com.lorrafen.ads.fragmentation.AmazonFragment",
        "com.lorrafen.ads.fragmentation.BidMachineFragment",
        "com.lorrafen.ads.fragmentation.FacebookFragment",
        "com.lorrafen.ads.fragmentation.InneractiveFragment",
        "com.lorrafen.ads.fragmentation.IronSourceFragment",
        "com.lorrafen.ads.fragmentation.UnityFragment",
        "com.lorrafen.ads.fragmentation.InMobiFragment",
        "com.lorrafen.ads.fragmentation.PubnativeFragment",
        "com.lorrafen.ads.fragmentation.GoogleAdManagerFragment",
        "com.lorrafen.ads.fragmentation.OguryFragment",
        "com.lorrafen.ads.fragmentation.TikTokFragment",
        "com.lorrafen.ads.fragmentation.YahooFragment",
        "com.lorrafen.ads.fragmentation.YandexFragment",
        "com.lorrafen.ads.fragmentation.MintegralFragment",
        "com.lorrafen.ads.fragmentation.VungleFragment",
        "com.lorrafen.ads.fragmentation.MobileFuseFragment",
    )

    /**
     * Nothing is loaded until value is first read; Kotlin's lazy is synchronized by default, so
     * concurrent first readers get one shared list.
     */
    val lazyLoader = lazy {
        adapterClassNames
            .filter {
                // Throwable is caught, not only ClassNotFoundException, so linkage and class
                // initializer errors also drop the name.
                try {
                    Class.forName(it)
                    true
                } catch (e: Throwable) {
                    false
                }
            }
            .mapNotNull {
                val clazz = try {
                    // asSubclass throws for a class that is not a BaseAdNetworkFragment, and the
                    // resulting null selects the ConsentConsumer branch below.
                    Class.forName(it).asSubclass(BaseAdNetworkFragment::class.java)
                } catch (e: Throwable) {
                    null
                }
                if (clazz != null) {
                    try {
                        // Needs a constructor that takes exactly one Context; a fragment without
                        // one throws and is left out.
                        FragmentFactory.newInstance(
                            className = it,
                            parameterTypes = arrayOf(Context::class.java),
                            args = arrayOf(context),
                        ) as BaseAdNetworkFragment
                    } catch (e: Throwable) {
                        null
                    }
                } else {
                    try {
                        // A class that is neither a fragment nor a ConsentConsumer fails this
                        // asSubclass and is skipped; setting isAccessible lets a private
                        // no-argument constructor be used.
                        Class.forName(it).asSubclass(ConsentConsumer::class.java).getDeclaredConstructor().apply {
                            isAccessible = true
                        }.newInstance()
                    } catch (e: Throwable) {
                        null
                    }
                }
            }
    }

    /** The plug-ins, under the name that AdsSetup reads them by. */
    val networks: Lazy<List<ConsentConsumer>>
        get() = lazyLoader
}

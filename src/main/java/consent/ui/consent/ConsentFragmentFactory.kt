/*
 * Builds the consent flow's fragments with constructor arguments, so the fragment manager can
 * create them by class name, including when it recreates them. instantiate compares the requested
 * name with each known fragment class. Most fragments get a lambda that takes the fragment and
 * returns its view model factory, so each factory is built for that fragment instance from the
 * routers, consent manager and resource provider held by the ConsentModule. Only eventConsumer and
 * partnersData are held by the factory itself and shared across the fragments it creates. Unknown
 * names fall back to FragmentFactory's default creation.
 */
package consent.ui.consent

import app.analytics2.CompositeInfoProvider
import ae.PrivacySettingsNavigator
import android.app.ActivityManager
import android.content.Context
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.lorrafen.consent2.agreement.gdpr.vendorlist.PurposeData
import dd.PartnersData
import de.DeviceInfoProvider
import fd.MelraNoNavigator
import belnobex.ConsentPartnersViewModelFactory
import belnobex.PartnersFragment
import consent.purposelearnmore.PurposeLearnMoreFragment
import consent.purposelearnmore.PurposeLearnMoreViewModelFactory
import melrano.MelraNoFragment
import melrano.MelraNoViewModelFactory
import melrano.PurposeItemFactoryImpl
import app.consent2.ConsentModule
import app.startup.AppServicesApi
import consent.browser.BrowserFragment
import navigation2.BrowserNavigator
import consent.screen.ConsentComponent
import consent.screen.ConsentViewModelFactory as ScreenConsentViewModelFactory
import app.consent5.ConsentEventLogger
import app.consent.viewmodel.ConsentHost
import app.consent.viewmodel.ConsentViewModelFactory as HostConsentViewModelFactory
import webscreen.ConsentNavigator
import app.analytics7.DefaultEventConsumer
import app.analytics7.EventConsumer
import consent.ui2.ConsentScreen
import consent.ui2.ConsentViewModelFactory as ScreenViewModelFactory
import app.webview.PrivacySettingsFragment
import app.webview.ViewModelFactory
import analytics.events.PrivacySettingsLogger
import zd.ProcessInfoProvider

internal class ConsentFragmentFactory(
    private val context: Context,
    private val activityManager: ActivityManager,
    private val consentComponent: ConsentModule,
    private val appServices: AppServicesApi
) : FragmentFactory() {

    /**
     * The same DefaultEventConsumer value is passed to every logger this factory builds, both
     * ConsentEventLogger and PrivacySettingsLogger.
     */
    private val eventConsumer: EventConsumer = DefaultEventConsumer

    /**
     * Built once per factory, so MelraNoFragment and PartnersFragment share the same PartnersData
     * instance.
     */
    private val partnersData = PartnersData(consentComponent.vendorListRepository())

    /**
     * The match is on the exact Java class name, so a subclass of any fragment listed here does
     * not match a branch and goes to the default creation instead.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {

        return when (className) {
            // The three consent screen variants get the same argument set, each with its own
            // imported view model factory type; every lambda call builds a new ConsentNavigator
            // and ConsentEventLogger, so these are not shared between fragments.
            ConsentComponent::class.java.name -> {
                ConsentComponent { fragment ->
                    ScreenConsentViewModelFactory(
                        fragment,
                        ConsentNavigator(consentComponent.router),
                        consentComponent.component.consentManager,
                        ConsentEventLogger(eventConsumer, consentComponent.vendorListRepository()),
                        consentComponent.component.resourceProvider
                    )
                }
            }

            ConsentHost::class.java.name -> {
                ConsentHost { fragment ->
                    HostConsentViewModelFactory(
                        fragment,
                        ConsentNavigator(consentComponent.router),
                        consentComponent.component.consentManager,
                        ConsentEventLogger(eventConsumer, consentComponent.vendorListRepository()),
                        consentComponent.component.resourceProvider
                    )
                }
            }

            ConsentScreen::class.java.name -> {
                ConsentScreen { fragment ->
                    ScreenViewModelFactory(
                        fragment,
                        ConsentNavigator(consentComponent.router),
                        consentComponent.component.consentManager,
                        ConsentEventLogger(eventConsumer, consentComponent.vendorListRepository()),
                        consentComponent.component.resourceProvider
                    )
                }
            }

            // Receives its dependencies directly instead of through a lambda, and gets a new
            // DeviceInfoProvider on each creation.
            BrowserFragment::class.java.name -> {
                BrowserFragment(
                    BrowserNavigator(consentComponent.router),
                    consentComponent.component.resourceProvider,
                    DeviceInfoProvider(context)
                )
            }

            // The lambda ignores its argument. Its close callback emits Unit on
            // consentComponent.onConsentClose, so that stream's subscribers learn that privacy
            // settings closed. The logger gets a CompositeInfoProvider over a one-element set
            // holding the vendor list repository.
            PrivacySettingsFragment::class.java.name -> {
                PrivacySettingsFragment(
                    { _ ->
                        ViewModelFactory(
                            context,
                            appServices,
                            consentComponent.component.consentManager,
                            { consentComponent.onConsentClose.onNext(Unit) },
                            PrivacySettingsNavigator(consentComponent.router),
                            PrivacySettingsLogger(
                                eventConsumer,
                                CompositeInfoProvider(
                                    setOf(consentComponent.vendorListRepository())
                                )
                            ),
                            consentComponent.component.regionProvider,
                            consentComponent.component.resourceProvider,
                            ProcessInfoProvider(activityManager)
                        )
                    },
                    DeviceInfoProvider(context)
                )
            }

            // Receives the factory-wide partnersData, which PartnersFragment also gets.
            MelraNoFragment::class.java.name -> {
                MelraNoFragment { fragment ->
                    MelraNoViewModelFactory(
                        fragment,
                        consentComponent.component.consentManager,
                        MelraNoNavigator(consentComponent.router),
                        PurposeItemFactoryImpl(),
                        partnersData
                    )
                }
            }

            // A ready-built view model factory is passed rather than a lambda, so it is created
            // here, when the fragment is created, not later on the fragment's demand.
            PartnersFragment::class.java.name -> {
                PartnersFragment(
                    ConsentPartnersViewModelFactory(
                        consentComponent.component.consentManager,
                        partnersData,
                        MelraNoNavigator(consentComponent.router),
                        consentComponent.component.resourceProvider
                    )
                )
            }

            PurposeLearnMoreFragment::class.java.name -> {
                PurposeLearnMoreFragment { fragment ->
                    val navigator = MelraNoNavigator(consentComponent.router)
                    // Runs only when the fragment calls the lambda. It fails if the fragment has
                    // no arguments (requireArguments), if "KEY_PURPOSE_DATA" is absent (!!), or if
                    // the stored Parcelable is not a PurposeData (the cast below).
                    val args = fragment.requireArguments().getParcelable<Parcelable>("KEY_PURPOSE_DATA")!!

                    PurposeLearnMoreViewModelFactory(args as PurposeData, navigator)
                }
            }

            else -> {
                // Default creation: the fragment is built from the class loader through its
                // no-argument constructor.
                return super.instantiate(classLoader, className)
            }
        }
    }
}

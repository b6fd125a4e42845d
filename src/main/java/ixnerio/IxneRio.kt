/*
 * Builds and holds the promo slider's shared pieces: a deep-link chain, two banner filter sets, a
 * modifier chain, a config subject and a composer. ConfigTransformer sends each config's banners
 * through the primary filters, the secondary filters, the modifiers and a non-empty id check. It
 * wraps the result in Some, or returns None when any step throws. ConfigExtractor unwraps a Some.
 * In init, the filters and modifiers are filled before the composer receives this holder.
 */
package ixnerio

import android.content.Context
import app.analytics7.GlobalEventTracker
import app.deeplink.AdjustDeepLinkResolver
import app.deeplink.DeepLinkChain
import app.deeplink.DeepLinkResolver
import app.deeplink.FacebookDeepLinkResolver
import app.lazy.LazyValue
import app.promo.filter.BannerVisibilityFilter
import app.promo.filter.CompositeBannerFilter
import app.promo.filter.DeeplinkFilter
import app.promo.filter.KnownPromoTypeFilter
import banner.FreePackDateModifier
import banner.ImageCacheModifier
import banner.ModifierChain
import banner.ResourceStringModifier
import config.PromoSliderConfig
import lifecycle.ActivityProvider
import io.reactivex.subjects.BehaviorSubject
import java.util.Calendar
import linkstore.DeepLinkStore
import prefs.Preferences

/**
 * Holder of promo slider logic.
 */
internal class IxneRio(context: Context) {

    val appContext: Context = context.applicationContext
    val primaryProviders = CompositeBannerFilter()
    /**
     * No filters are added to this set in init.
     */
    val secondaryProviders = CompositeBannerFilter()
    val trackers = ModifierChain()

    companion object FACTORY : LazyValue<IxneRio, Context>({
        IxneRio(it)
    }) {
        /** The holder, made with the application's context on the first call (no start-up step makes it). */
        fun get(): IxneRio = getOrCreate(ActivityProvider.getInstance().application)
    }

    val preferences = Preferences(appContext)

    val sliderRepository: DeepLinkChain

    /** [sliderRepository], as the Unity plugin names it. */
    val deepLinkResolver: DeepLinkChain
        get() = sliderRepository

    /**
     * Starts with a disabled config, version -1 and no banners, so each new subscriber gets a
     * value at once.
     */
    val configSubject: BehaviorSubject<PromoSliderConfig>

    val composer: ConfigComposer

    init {
        val imageLoaderSetup = ImageLoaderSetup(appContext)
        sliderRepository = DeepLinkChain(
            DeepLinkStore(preferences),
            listOf<DeepLinkResolver>(
                AdjustDeepLinkResolver(appContext),
                FacebookDeepLinkResolver(appContext)
            )
        )
        // Only reads the shared instance; the value is discarded.
        GlobalEventTracker.instance

        // region Filters primaryProviders
        primaryProviders.filters.add(KnownPromoTypeFilter())
        primaryProviders.filters.add(DeeplinkFilter(
            appContext
        ))
        primaryProviders.filters.add(BannerVisibilityFilter(appContext))
        // endregion

        // region Modifiers
        trackers.modifiers.add(ImageCacheModifier(
            imageLoaderSetup
        ))
        trackers.modifiers.add(ResourceStringModifier(appContext))
        // The calendar is taken once, so it holds the time this holder was built.
        trackers.modifiers.add(FreePackDateModifier(Calendar.getInstance()))
        // endregion

        configSubject = BehaviorSubject.createDefault(PromoSliderConfig(false, -1, emptyList()))
        // Created last, after every other field has been assigned.
        composer = ConfigComposer(this)

    }

    /**
     * A banner rejected by the primary filters never reaches the secondary filters or the
     * modifiers. A banner whose id is empty after modification is dropped at the end.
     */
    internal class ConfigTransformer(private val owner: IxneRio) : (PromoSliderConfig) -> CampaignMatchTask<*> {

        // Falls back to None when the banners cannot be processed
        override fun invoke(config: PromoSliderConfig): CampaignMatchTask<*> {
            // The sequence is lazy, so toList runs every filter and modifier inside runCatching,
            // and any exception they throw turns into None.
            return runCatching {
                Some(
                    PromoSliderConfig(
                        config.enabled,
                        config.version,
                        config.banners.asSequence()
                            .filter(PrimaryBannerMapper(owner))
                            .filter(SecondaryBannerMapper(owner))
                            .map(TertiaryBannerMapper(owner))
                            .filter(BannerIdExtractor)
                            .toList()
                    )
                )
            }.getOrElse { None }
        }
    }

    /**
     * Returns the config held by a Some.
     */
    internal class ConfigExtractor : (Some<PromoSliderConfig>) -> PromoSliderConfig {

        override fun invoke(o: Some<PromoSliderConfig>): PromoSliderConfig = o.value
    }
}

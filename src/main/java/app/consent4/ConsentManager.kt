/*
 * Keeps the consent region and the server's vendor list version in preferences and refreshes them
 * from the server on each session code 101. Only one fetch runs at a time, through FetchGuard's
 * flag. observeRegion returns the stored region, waiting on the guard's subject first if a fetch
 * is flagged.
 */
package app.consent4

import app.rx.subscribeFlowableByDefaults
import app.rx.subscribeSingleBy
import io.reactivex.Observable
import io.reactivex.Single
import session.SessionProvider

internal class ConsentManager(
    sessionTracker: SessionProvider,
    settings: ConsentPreferences,
    val appliesDataSource: AppliesDataSource
) : RegionManager, ConsentInfoProvider, region.RegionProvider {

    val fetchGuard = FetchGuard()
    val regionPreference: Preference<Region> = settings.region
    val regionSourcePreference: Preference<RegionSource> = settings.regionSource
    val serverGdprVendorListVersionPreference: Preference<Int> = settings.serverGdprVendorListVersion
    /**
     * Repeated equal values are dropped, so setting the same region twice notifies once.
     */
    override val regionObservable: Observable<Region> = regionPreference.asObservable().distinctUntilChanged()

    /**
     * Only session codes equal to 101 start a fetch.
     */
    init {
        sessionTracker.observeSession()
            .flatMap(AsObservableMapper())
            .filter(IsCode101Predicate())
            .subscribeFlowableByDefaults(
                onNext = FetchAppliesDataTrigger(this)
            )
    }

    override val regionSource: RegionSource
        get() = regionSourcePreference.get()

    override fun overrideRegion() {
        regionSourcePreference.set(RegionSource.MANUAL)
        regionPreference.set(Region.EU)
    }

    override fun getServerGdprVendorListVersion(): Int = serverGdprVendorListVersionPreference.get()

    /**
     * The callable's result is ignored, and ServerVersionSupplier reads the region only after
     * InitialFetchTrigger's Single succeeds.
     */
    override fun observeRegion(): Single<Region> = Single.fromCallable(ObserveRegionCallable(this))
        .flatMap(InitialFetchTrigger(this))
        .flatMap(ServerVersionSupplier(this))

    fun observeServerGdprVendorListVersion(): Observable<Int> =
        serverGdprVendorListVersionPreference.asObservable()

    override val regionChanges: Observable<Region>
        get() = regionObservable

    override fun observeConfig(): Observable<Int> = observeServerGdprVendorListVersion()

    /** The region, once a fetch in progress has ended (the consent flow waits for it at start). */
    fun fetchRegion(): Single<Region> = observeRegion()

    /** A region the server never gave is taken to be the EU, as set by hand ([overrideRegion]). */
    fun resolveUnknownRegion() = overrideRegion()

    override val region: Region
        get() = regionPreference.get()

    /** Ensure only one simultaneous fetch */
    fun fetchAppliesData() {
        // compareAndSet claims the flag atomically. A caller arriving during a fetch returns at
        // once, and reset in either callback frees it for the next fetch.
        if (!fetchGuard.flag.compareAndSet(false, true)) return
        // On success the source becomes SERVER before the region changes, so region observers that
        // read regionSource see SERVER.
        appliesDataSource.appliesData.subscribeSingleBy(
            onError = { error ->
                error.message
                fetchGuard.reset()
            },

            onSuccess = { appliesData ->
                appliesData.toString()
                regionSourcePreference.set(RegionSource.SERVER)
                regionPreference.set(appliesData.region)
                serverGdprVendorListVersionPreference.set(appliesData.gdprVendorListVersion)
                fetchGuard.reset()
            }
        )
    }
}

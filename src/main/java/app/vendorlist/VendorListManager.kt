/*
 * Keeps a vendor_list.json file and its version, language and country settings matching the
 * server. A one-off locale check and the source, config and region streams all feed
 * refreshVendorList, which decides whether to download. The CallbackGuard allows one download at a
 * time, and fetchVendorList waits on it before reading the file. A successful download writes the
 * file, then the settings, then emits on updates.
 */
package app.vendorlist

import android.content.Context
import com.google.gson.Gson
import app.device.localeTag
import app.callbacks.CallbackGuard
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import consent3.ConsentStatus
import okhttp3.Response
import consent.vendorlist.VendorListConverter
import consent.vendorlist.VendorListDto
import app.consent4.ConsentInfoProvider
import app.consent4.ConsentManager
import app.consent4.Region
import java.io.File

internal class VendorListManager(
    source: Observable<Unit>,
    private val settings: ConsentSettings,
    private val context: Context,
    vendorConfig: ConsentManager,
    loader: NetworkVendorListLoader
) : VendorListStateSource {

    private val vendorConfig: ConsentInfoProvider = vendorConfig
    private val loader: VendorListLoader = loader
    private val gson = Gson()
    private val converter = VendorListConverter()
    /**
     * Claimed by compareAndSet before a download and released on both success and failure; an
     * unreleased claim would block every later refresh.
     */
    private val loadingGuard = CallbackGuard()
    private val updates = PublishSubject.create<Unit>()

    init {
        // Emits once at subscription when a country was stored and differs from the current locale
        // tag, meaning the locale changed since the last download.
        val initialCheck = Observable.create<Unit> { if (settings.country.get().isNotEmpty() && settings.country.get() != context.localeTag) it.onNext(Unit) }
            .doOnNext { }

        val sourceChanges = source.doOnNext { }

        val configChanges = vendorConfig.observeConfig()
            .map { Unit }
            .doOnNext { }

        // emits whether the region differs from the previously seen one
        val regionChanges = vendorConfig.regionChanges
            .scan(false to vendorConfig.region) { (_, previousRegion), region ->
                (previousRegion != region) to region
            }
            .map { (regionChanged, _) -> regionChanged }
            .doOnNext { }

        // Every emission, including false from regionChanges, calls refreshVendorList; the
        // deciding happens there.
        Observable.merge(initialCheck, sourceChanges, configChanges, regionChanges)
            .doOnNext { refreshVendorList() }
            .subscribe()
    }

    /**
     * Example: stored version 42, server version 41 and a locale tag equal to the stored country
     * give true; -1 means no list was stored.
     */
    fun isUpToDate(): Boolean {
        return version >= vendorConfig.getServerGdprVendorListVersion() && version != -1 &&
                context.localeTag == settings.country.get()
    }


    /**
     * Reads and parses the file on the subscribing thread, then converts it with the stored
     * language on the IO scheduler; errors if the file is missing.
     */
    fun loadVendorList(): Single<VendorList> {
        return Single.fromCallable { File(context.filesDir, "vendor_list.json") }
            .map { it.readText() }
            .map { gson.fromJson(it, VendorListDto::class.java) }
            .observeOn(Schedulers.io())
            .map { converter.toVendorList(language, it) }
            .map(VendorListFilter)
    }

    override val version: Int
        get() = settings.vendorListVersion.get()
    override val language: String
        get() = settings.vendorListLanguage.get()


    override fun hasVendorList(): Boolean {
        return version != -1
    }


    override fun fetchVendorList(): Single<VendorList> {
        return if (isUpToDate()) {
            loadVendorList()
        } else {
            Single.fromCallable { refreshVendorList() }
                .flatMap {
                    // refreshVendorList either started a download or skipped; if one is running,
                    // wait for the guard's first completion, otherwise read the file as it stands.
                    when (loadingGuard.inProgress.get()) {
                        true -> loadingGuard.completion.firstOrError()
                        false -> Single.just(Unit)
                    }
                }
                .flatMap { loadVendorList() }
        }
    }


    override fun getUpdates(): PublishSubject<Unit> = updates

    fun refreshVendorList() {
        when {
            vendorConfig.region != Region.EU && settings.state.get() ==
                    ConsentStatus.UNKNOWN -> Unit
            isUpToDate() -> Unit
            // Checked last, so the guard is claimed only when a download will really start.
            loadingGuard.inProgress.compareAndSet(false, true).not() -> Unit
            else -> {
                val expectedLanguage = context.localeTag

                loader.load(expectedLanguage)
                    .map(ResponseParser)
                    .map { (lang, json) ->
                        val vendorListDTO = gson.fromJson(json, VendorListDto::class.java)
                        json to converter.toVendorList(
                            lang,
                            vendorListDTO
                        )
                    }
                    .subscribeBy(
                        onError = {
                            loadingGuard.release()
                        },
                        onSuccess = { (json, vendorList) ->
                            try {
                                // The file is written before the version is set, so isUpToDate
                                // never reports true for a list not yet on disk; country stores
                                // the requested locale tag, not the header language.
                                File(context.filesDir, "vendor_list.json").writeText(json)
                                settings.vendorListVersion.set(vendorList.version)
                                settings.vendorListLanguage.set(vendorList.language)
                                settings.country.set(expectedLanguage)

                                updates.onNext(Unit)
                            } finally {
                                loadingGuard.release()
                            }
                        }
                    )
            }
        }
    }

    private object ResponseParser : (Response) -> Pair<String, String> {

        override operator fun invoke(response: Response): Pair<String, String> = response.use {
            // A missing header or body throws here, reaching onError and releasing the guard; use
            // closes the response either way.
            val expectedLanguage = response.header("X-Easy-Consent-Language")!!
            val json = response.body!!.string()

            expectedLanguage to json
        }
    }
}

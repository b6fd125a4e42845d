package app.startup

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.init.AdvertisingIdMapper
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.appset.AppSet
import android.content.pm.PackageManager
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.UUID

/** The same services under the name that the network and consent code use. */
typealias AppServicesApi = AppServices

/**
 * The app's identifiers, shared by the modules: the EasyAppId of the manifest, the installation id made on the
 * first start, the Google advertising id and the Play services app set id (read in the background), and the user
 * id (EUID) that the vendor's servers give. Created at start-up by `AppServices.factory.get(context)`.
 */
class AppServices private constructor(context: Context) {

    private val context = context.applicationContext

    private val prefs: SharedPreferences =
        this.context.getSharedPreferences("com.lorrafen.startup.APP_SERVICES", Context.MODE_PRIVATE)

    /** The EasyAppId from the manifest's meta-data "com.lorrafen.EasyAppId"; empty when there is none. */
    val easyAppId: String = try {
        this.context.packageManager.getApplicationInfo(this.context.packageName, PackageManager.GET_META_DATA).metaData?.getString("com.lorrafen.EasyAppId")
    } catch (e: Exception) {
        null
    } ?: ""

    /** The installation id: made and stored on the first start, the same on every later one. */
    private val installationId: Single<String> = Single.fromCallable {
        synchronized(prefs) {
            prefs.getString(INSTALLATION_ID, null) ?: UUID.randomUUID().toString().also {
                prefs.edit { putString(INSTALLATION_ID, it) }
            }
        }
    }.subscribeOn(Schedulers.io()).cache()

    val firebaseInstanceId: Single<String>
        get() = installationId

    /** The advertising id info from Google Play services, read once in the background. */
    private val advertisingInfo: Single<AdvertisingIdClient.Info> =
        Single.fromCallable { AdvertisingIdClient.getAdvertisingIdInfo(this.context) }
            .subscribeOn(Schedulers.io())
            .cache()

    /** The advertising id; "unknown" when Google Play services can't give it. */
    val googleAdId: Single<String>
        get() = advertisingInfo.map(AdvertisingIdMapper).onErrorReturnItem("unknown")

    /** The Play services app set id. */
    val adIdStore = AdIdStore(this.context)

    private val userId = BehaviorSubject.createDefault(prefs.getString(EUID, null).orEmpty())

    /** The user id (EUID) that the vendor's servers give in their "x-easy-euid" header; empty until given. */
    var appSetId: String
        get() = userId.value.orEmpty()
        set(value) {
            prefs.edit { putString(EUID, value) }
            userId.onNext(value)
        }

    val euid: String
        get() = appSetId

    init {
        installationId.subscribe({}, {})
    }

    fun getAdIdSingle(): Single<String> = googleAdId

    /** The advertising id info, for its "limit ad tracking" flag, once Google Play services give it. */
    fun observeConfig(): Single<AdvertisingIdClient.Info> = advertisingInfo.onErrorResumeNext(Single.never())

    fun getStates(): Single<AdvertisingIdClient.Info> = observeConfig()

    /** The installation id. */
    fun observeCampaignState(): Single<String> = installationId

    private val attributionId = BehaviorSubject.create<String>()
    private val attributionTracker = BehaviorSubject.create<String>()

    /** The attribution id that the attribution tracker (Adjust) gives, once given. */
    fun observeNortaBex(): Single<String> = attributionId.firstOrError()

    /** The attribution's tracker name, once given. */
    fun observeCampaignState2(): Single<String> = attributionTracker.firstOrError()

    /** Called by the attribution tracker when the attribution is known. */
    fun setAttribution(adid: String, trackerName: String) {
        attributionId.onNext(adid)
        attributionTracker.onNext(trackerName)
    }

    /** Each user id as it is given (none while it is empty). */
    fun observeUserId(): Observable<String> = userId.filter { it.isNotEmpty() }.distinctUntilChanged()

    /** Succeeds when the services are ready: the installation id is there. */
    fun waitForInit(): Single<String> = installationId

    /** Succeeds when the advertising id has been read (or found missing). */
    fun waitForIdentification(): Single<String> = googleAdId

    /** The app set id of Google Play services, read once; null until read or when it can't be. */
    class AdIdStore internal constructor(context: Context) {

        private val value = BehaviorSubject.create<String>()

        val id: String?
            get() = value.value

        val apsid: String
            get() = id.orEmpty()

        init {
            try {
                AppSet.getClient(context).appSetIdInfo.addOnSuccessListener { value.onNext(it.id) }
            } catch (e: Exception) {
                // no Google Play services on this device
            }
        }

        fun observeValue(): Observable<String> = value
    }

    /** How the callers reach the one instance. */
    class ServicesFactory internal constructor() {

        @Volatile
        private var services: AppServices? = null

        @Synchronized
        fun get(context: Context): AppServices = services ?: AppServices(context).also { services = it }

        fun get(): AppServices = checkNotNull(services) { "AppServices are made at start-up" }

        fun create(): AppServices = get()

        fun createCampaignState(): AppServices = get()
    }

    companion object {
        private const val INSTALLATION_ID = "installation_id"
        private const val EUID = "euid"

        @JvmField
        val factory = ServicesFactory()

        val instance: AppServices
            @JvmName("instanceValue") get() = factory.get()

        @JvmStatic
        fun getInstance(): AppServices = factory.get()
    }
}

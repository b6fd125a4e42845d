package app.consent2

import app.consent4.Region
import app.gdpr.tracking.GdprTracker
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import consent.EasyPrivacyStyle
import deletion.DeleteUserDataHandler
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.lang.reflect.Type

/**
 * The ePrivacy notification that the game shows: the remote config's "easy_privacy" object gives the
 * privacy text's version, the notification's style (EasyPrivacyStyle code) and its frequency. When the
 * consent flow takes its next step in the EU, a version newer than the one last shown is a pending
 * change, offered again every `frequency` sessions until its impression: the game reads it
 * (IsEPrivacyNeedToShow, EPrivacyPendingChange), reports what the user did ([eventLogger]) and marks
 * the version shown. It also holds the game's handler for deleting the user's data.
 */
class EPrivacyManager internal constructor(
    val settings: ConsentSettingsImpl,
    val eventLogger: EventLogger,
    val configProvider: ConfigProvider
) {

    val pendingChangeSubject: BehaviorSubject<PendingChange> = BehaviorSubject.create()

    val pendingChanges: Observable<PendingChange>
        get() = pendingChangeSubject

    var deleteUserDataHandler: DeleteUserDataHandler? = null

    /** Clears the pending change (the user accepted it). */
    fun reset() {
        pendingChangeSubject.onNext(PendingChange(EasyPrivacyStyle.UNDEFINED, configProvider.currentConfig().frequency))
    }

    fun handlePrivacyChange(shownSession: Int, currentSession: Int, region: Region) {
        val config = configProvider.currentConfig()
        if (region == Region.EU && config.style != EasyPrivacyStyle.UNDEFINED &&
            config.version > settings.shownVersion().get() &&
            (shownSession < 0 || currentSession - shownSession >= config.frequency)
        ) {
            settings.notificationDialogShowedSession.set(currentSession)
            pendingChangeSubject.onNext(PendingChange(config.style, config.frequency))
        }
    }

    /** Deletes the user's data through the game's handler; done at once when the game gave none. */
    fun deleteUserData(): Completable = deleteUserDataHandler?.deleteUserData() ?: Completable.complete()

    /** A privacy change that the game is to show, in [showPrivacyDialogStyle] (UNDEFINED: none). */
    data class PendingChange(val showPrivacyDialogStyle: EasyPrivacyStyle, val frequency: Int)

    /** The remote config's ePrivacy settings; version -1 and style UNDEFINED while it gives none. */
    data class Config(val version: Int = -1, val style: EasyPrivacyStyle = EasyPrivacyStyle.UNDEFINED, val frequency: Int = 0)

    /** The latest ePrivacy settings of the remote config. */
    class ConfigProvider(configs: Observable<Any>) {
        private val current = BehaviorSubject.createDefault(Config())

        init {
            configs.subscribe({ current.onNext(it as Config) }, {})
        }

        fun currentConfig(): Config = current.value ?: Config()
    }

    /** Reads the "easy_privacy" object of the remote config. */
    class ConfigDeserializer : JsonDeserializer<Config> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Config {
            val privacy = json.asJsonObject.getAsJsonObject("easy_privacy") ?: return Config()
            val style = privacy.get("style")?.asInt
            return Config(
                version = privacy.get("version")?.asInt ?: -1,
                style = EasyPrivacyStyle.values().firstOrNull { it.code == style } ?: EasyPrivacyStyle.UNDEFINED,
                frequency = privacy.get("frequency")?.asInt ?: 0
            )
        }
    }

    /** The ePrivacy events (gdpr_eprivacy_impression, gdpr_eprivacy_action accept/see_more/close). */
    class EventLogger internal constructor(private val tracker: GdprTracker) {
        fun onImpression() = tracker.trackEprivacyImpression()
        fun onAccept() = tracker.trackAccept()
        fun onSeeMore() = tracker.trackSeeMore()
        fun onSkip() = tracker.trackClose()
    }
}

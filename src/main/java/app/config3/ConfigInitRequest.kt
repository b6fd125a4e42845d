/*
 * Builds the app's remote config init request and runs it as a lazy Rx Completable. fetchConfig
 * stamps the start time, picks one of four hosts from the package name and the debuggable flag,
 * reads the stored ETag and sandbox id from ConfigStore, and calls requestConfig with loaded and
 * failed handlers built around this object. requestConfig chains these steps in order: the network
 * state from observeNetwork on the io scheduler, the call built by ConfigRequestProvider,
 * ErrorMapper, the two callbacks, and a retryWhen driven by ConfigRetryPolicy.
 */
package app.config3

import analytics.EventTracker
import android.content.Context
import android.os.SystemClock
import device.isDebuggable
import app.remoteconfig.AnalyticsFlushTask as ConfigRetryPolicy
import app.remoteconfig.ConfigLoadFailedHandler
import app.remoteconfig.ConfigLoadedHandler
import app.remoteconfig.ConfigRequestException
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import app.device2.DeviceInfoCompat
import app.network2.NetworkClient
import app.network2.NetworkStateSource
import app.network2.ParamsProvider
import session.SessionManager
import app.config2.ConfigStore
import app.startup.AppServices
import app.startup.AppServicesApi

internal class ConfigInitRequest(
    context: Context,
    connectionManager: NetworkClient,
    sessionTracker: SessionManager,
    val preferences: ConfigStore,
    val eventTracker: EventTracker,
    networkClient: AppServicesApi
) : NetworkStateSource(context, connectionManager) {

    val networkClient: AppServices = networkClient

    val configCache = DeviceInfoCompat(context, networkClient, sessionTracker)

    /**
     * Elapsed-realtime milliseconds of the latest fetchConfig call, 0 before the first call;
     * startTime exposes it.
     */
    var lastRequestTime: Long = 0L

    /** The request's analytics, as the config handlers name them. */
    val analytics: EventTracker
        get() = eventTracker

    val prefs: ConfigStore
        get() = preferences

    val startTime: Long
        get() = lastRequestTime

    fun fetchConfig(paramsProvider: ParamsProvider?): Completable {
        // Stamped when fetchConfig is called, not when the returned Completable is subscribed, and
        // overwritten by each later call; retries do not reset it.
        lastRequestTime = SystemClock.elapsedRealtime()
        // Known apps get their own config host; any other package uses the shared one.
        val appSlug = when (context.packageName) {
            "com.lorrafen.test" -> "sample"
            "com.europosit.pixelcoloring" -> "colorbox"
            "com.agminstruments.drumpadmachine" -> "dpm"
            "com.lorrafen.sudoku.android" -> "sudoku"
            "com.lorrafen.chamy" -> "chamy"
            "com.lorrafen.block.puzzle" -> "blockugram"
            "com.lorrafen.sort.puzzle" -> "sortpuzzle"
            "com.lorrafen.make.music" -> "groovepad"
            "com.lorrafen.backgammon.board.games" -> "backgammon"
            "com.lorrafen.killer.sudoku.free" -> "sudoku-killer"
            "com.lorrafen.poly.art" -> "polyart"
            "com.lorrafen.nonogram" -> "nonogram"
            "com.lorrafen.nonogram.color" -> "nonogram-multicolor"
            "com.lorrafen.logic.number.game" -> "logicnumbergame"
            "com.lorrafen.word.search" -> "wordsearch"
            "com.lorrafen.spades" -> "spades"
            "com.lorrafen.spider.solitaire" -> "spidersolitaire"
            "com.lorrafen.color.lines" -> "bubbledoku"
            "com.lorrafen.art.puzzle" -> "artpuzzle"
            "com.lorrafen.number.puzzle.game" -> "seeds"
            "com.lorrafen.slide.puzzle" -> "slidepuzzle"
            "com.lorrafen.dominoes.game" -> "dominoesgame"
            "com.lorrafen.block.puzzle.games" -> "blockudoku"
            "com.lorrafen.block.number.puzzle" -> "blocknumberpuzzle"
            "com.lorrafen.brain.test.easy.game" -> "braingame"
            "com.lorrafen.dice.board.game" -> "diceboardgame"
            "com.lorrafen.number.link.puzzle" -> "pathpuzzle"
            "com.lorrafen.cube.sort.puzzle" -> "sortsum"
            "com.lorrafen.link.numbers.game" -> "linkdoku"
            "com.lorrafen.find.the.difference" -> "differences"
            "com.lorrafen.cross.logic.puzzle" -> "crosslogicpuzzle"
            "com.lorrafen.number.grid.puzzle" -> "aquapuzzle"
            "com.lorrafen.pixel.art.build" -> "pixelartbuild"
            "com.lorrafen.jigsaw.puzzles" -> "puzzles"
            "com.lorrafen.solitaire.klondike.free" -> "solitaire"
            "com.lorrafen.binary.puzzle" -> "binarydots"
            "com.lorrafen.gametemplate" -> "utpl"
            else -> null
        }

        // Four hosts are possible: a per-app host when the package is mapped, otherwise the shared
        // one, each with a test variant when the app is debuggable; the path is the same for all
        // four.
        val url = "https://" +
                if (appSlug != null) {
                    if (context.isDebuggable()) {
                        "api-$appSlug-test-android.vendorapi.example"
                    } else {
                        "api-$appSlug-android.vendorapi.example"
                    }
                } else {
                    if (context.isDebuggable()) {
                        "config-api-test.vendorapi.example"
                    } else {
                        "config-api.vendorapi.example"
                    }
                } +
                "/api/v1/init"

        // A missing ETag becomes an empty string so the request always gets a non-null value,
        // while sandbox id stays null when it is not stored.
        val eTag = preferences.prefs.getString("config_etag", "") ?: ""
        return requestConfig(
            url,
            "ConfigRequest",
            paramsProvider,
            eTag,
            preferences.prefs.getString("sandbox_id", null),
            ConfigLoadedHandler(this),
            ConfigLoadFailedHandler(this)
        )
    }

    fun requestConfig(
        url: String,
        tag: String,
        paramsProvider: ParamsProvider?,
        eTag: String,
        sandboxId: String?,
        onLoadedHandler: Function1<*, *>,
        onLoadFailedHandler: Function1<*, *>
    ): Completable {
        // Single.fromPublisher needs exactly one item: an empty network stream errors with
        // NoSuchElementException and more than one item errors with IndexOutOfBoundsException.
        // subscribeOn runs the subscription on the io scheduler.
        val subscribed = Single.fromPublisher(observeNetwork().toFlowable()).subscribeOn(Schedulers.io())
        val requestProvider = ConfigRequestProvider(this, paramsProvider, url, eTag, sandboxId)
        // The request is built only after a network value arrives; requestProvider holds the URL,
        // ETag, sandbox id and params fixed at this call.
        val requested = subscribed.flatMap { requestProvider(it) }
        val errorMapper = ErrorMapper(tag)
        val mapped = requested.map { errorMapper(it) }
        val responseCallback = ConfigResponseCallback(tag, onLoadedHandler)
        // doOnSuccess only observes; if responseCallback throws, the Single fails and that error
        // goes through errorHandler and retryWhen like a request failure.
        val handled = mapped.doOnSuccess { responseCallback(it) }
        val errorHandler = ConfigErrorMapper(this, onLoadFailedHandler, tag)
        // Placed above retryWhen, so errorHandler runs on every failed attempt, not only on the
        // last one.
        val single = handled.doOnError { errorHandler(it) }
        // retryWhen resubscribes everything above it, so each retry waits for the network again
        // and rebuilds the request with the same URL, ETag and sandbox id.
        val retried = single.retryWhen(ConfigRetryPolicy(tag, RETRY_DELAYS_SECONDS))
        // The success value is dropped; subscribers see only completion or the error left after
        // the retries.
        return retried.ignoreElement()
    }

    companion object {
        /** Seconds to wait before each retry of a failed request. */
        private val RETRY_DELAYS_SECONDS = intArrayOf(1, 5)

        /** The failure as the config analytics events name it. */
        @JvmStatic
        fun describeError(request: ConfigInitRequest, e: Throwable): String {
            // Checked by type, with any unlisted exception falling through to the generic text; a
            // ConfigRequestException with code 500 yields "500".
            return when (e) {
                is UnknownHostException -> "no_internet"
                is SocketTimeoutException -> "timeout"
                is SSLHandshakeException -> "ssl handshake exception"
                is ConfigRequestException -> e.code.toString()
                else -> "connection exception"
            }
        }
    }
}

/*
 * Loads the remote app config over HTTPS. fetchConfig picks a host from the app's package name and
 * build flags, reads the cached ETag and sandbox id from ConfigStore, and passes them to
 * buildRequest, which chains a network check, the fetch, logging, response reading and error
 * handling. fetchConfig then attaches success and failure handlers, each given this loader
 * instance. describeError turns a failure into a short label.
 */
package app.remoteconfig

import android.content.Context
import android.os.SystemClock
import app.config.cache.ConfigStore
import connection.ConnectionBase
import connection.ConnectionCheck
import connection.ConnectionManager
import connection.RequestParams
import app.init.AppEnvironment
import app.init.AppEnvironmentContract
import linking.SessionLinker
import session.SessionTracker
import stats.AnalyticsTracker
import utils.EnvironmentUtils
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException

class ConfigLoader2(
    context: Context,
    connectionManager: ConnectionManager,
    sessionTracker: SessionTracker,
    val prefs: ConfigStore,
    val analytics: AnalyticsTracker,
    eventSource: AppEnvironment
) : ConnectionBase(context, connectionManager) {

    /**
     * Monotonic time of the latest fetchConfig call, taken from elapsedRealtime so that wall-clock
     * changes do not affect it; each call overwrites it.
     */
    var startTime: Long = 0

    /**
     * The same object as the constructor argument, kept under the contract type.
     */
    val eventSource: AppEnvironmentContract = eventSource

    /**
     * Built once per loader from the context, the environment and the session tracker.
     */
    val sessionLinker = SessionLinker(context, eventSource, sessionTracker)

    fun fetchConfig(params: RequestParams): ft.g<ConfigResult> {
        startTime = SystemClock.elapsedRealtime()

        // detect which Config Server should be used
        val subdomain = when (context.packageName) {
            "com.lorrafen.art.puzzle" -> "artpuzzle"
            "com.lorrafen.sudoku.android" -> "sudoku"
            "com.lorrafen.jigsaw.puzzles" -> "puzzles"
            "com.lorrafen.nonogram" -> "nonogram"
            "com.lorrafen.backgammon.board.games" -> "backgammon"
            "com.lorrafen.binary.puzzle" -> "binarydots"
            "com.lorrafen.number.grid.puzzle" -> "aquapuzzle"
            "com.lorrafen.dominoes.game" -> "dominoesgame"
            "com.lorrafen.dice.board.game" -> "diceboardgame"
            "com.lorrafen.cross.logic.puzzle" -> "crosslogicpuzzle"
            "com.lorrafen.killer.sudoku.free" -> "sudoku-killer"
            "com.lorrafen.gametemplate" -> "utpl"
            "com.lorrafen.poly.art" -> "polyart"
            "com.lorrafen.link.numbers.game" -> "linkdoku"
            "com.lorrafen.color.lines" -> "bubbledoku"
            "com.lorrafen.cube.sort.puzzle" -> "sortsum"
            "com.lorrafen.block.number.puzzle" -> "blocknumberpuzzle"
            "com.lorrafen.logic.number.game" -> "logicnumbergame"
            "com.lorrafen.find.the.difference" -> "differences"
            "com.lorrafen.block.puzzle.games" -> "blockudoku"
            "com.lorrafen.block.puzzle" -> "blockugram"
            "com.lorrafen.nonogram.color" -> "nonogram-multicolor"
            "com.agminstruments.drumpadmachine" -> "dpm"
            "com.lorrafen.pixel.art.build" -> "pixelartbuild"
            "com.lorrafen.spider.solitaire" -> "spidersolitaire"
            "com.lorrafen.spades" -> "spades"
            "com.lorrafen.chamy" -> "chamy"
            "com.lorrafen.number.puzzle.game" -> "seeds"
            "com.lorrafen.make.music" -> "groovepad"
            "com.europosit.pixelcoloring" -> "colorbox"
            "com.lorrafen.number.link.puzzle" -> "pathpuzzle"
            "com.lorrafen.brain.test.easy.game" -> "braingame"
            "com.lorrafen.word.search" -> "wordsearch"
            "com.lorrafen.solitaire.klondike.free" -> "solitaire"
            "com.lorrafen.slide.puzzle" -> "slidepuzzle"
            "com.lorrafen.sort.puzzle" -> "sortpuzzle"
            "com.lorrafen.test" -> "sample"

            else -> null
        }

        // Read from a manifest meta-data flag; when it is true, a debuggable build still uses the
        // production host. Any exception while reading it, such as absent meta-data, leaves it
        // false.
        var debug = false
        try {
            debug = EnvironmentUtils.getApplicationInfo(context)
                .metaData
                .getBoolean("com.lorrafen.ForceProdAdsConfigServer", false)
        } catch (e: Exception) {
            // Do nothing
        }

        // A package that is not in the table uses the shared config-api host, and a listed package
        // uses its own api-<subdomain>-android host. Either gets the -test variant only when the
        // build is debuggable and the flag is off. For example, a package mapped to sudoku on a
        // debuggable build without the flag resolves to the api-sudoku-test-android host.
        val host = if (subdomain == null) {
            if (EnvironmentUtils.isDebuggable(context) && !debug) {
                "config-api-test.studio.example"
            } else {
                "config-api.studio.example"
            }
        } else {
            if (EnvironmentUtils.isDebuggable(context) && !debug) {
                "api-$subdomain-test-android.studio.example"
            } else {
                "api-$subdomain-android.studio.example"
            }
        }
        val url = "https://$host/api/v1/init"

        // Retrieve ETag and SandboxID from Preferences
        val eTag = prefs.preferences.getString("config_etag", "") ?: ""; val sandboxId = prefs.preferences.getString("sandbox_id", null)

        // The chain from buildRequest is wrapped first with ConfigLoadedHandler and then with
        // ConfigLoadFailedHandler, and both receive this loader.
        return buildRequest(url, "ConfigRequest", params, eTag, sandboxId)
            .let { ft.p_2(it, ConfigLoadedHandler(this)) }
            .let { ft.g(it, ConfigLoadFailedHandler(this)) }
    }

    /**
     * The steps run in a fixed order. The chain starts from the current network availability and
     * passes through ConnectionCheck. ConfigFetch then runs with the params, URL, ETag and sandbox
     * id. ConfigResponseLogger, ConfigResponseReader and ConfigErrorLogger follow, and
     * AnalyticsFlushTask comes last; these four steps share the same tag.
     */
    fun buildRequest(
        url: String,
        tag: String,
        params: RequestParams,
        eTag: String,
        sandboxId: String?
    ) = qs.t_2.g(connectionManager.isNetworkAvailable())
        .let { ft.i_2(it, ConnectionCheck) }
        .o(rt.a_2.c)
        .let { ft.k_2(it, ConfigFetch(this, params, url, eTag, sandboxId)) }
        .let { ft.h_2(it, ConfigResponseLogger(tag)) }
        .let { ft.i_2(it, ConfigResponseReader(tag)) }
        .let { ft.g(it, ConfigErrorLogger(this, tag)) }
        .j(AnalyticsFlushTask(tag, iu.k_2.d))

    companion object {
        @JvmStatic
        fun describeError(loader: ConfigLoader2, e: Throwable): String {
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

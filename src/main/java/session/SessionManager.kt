/*
 * Tracks app sessions from activity lifecycle events and unlock broadcasts, and runs the session
 * state machine. Lifecycle events go through SessionStateHandler, and unlock intents go through
 * ActiveSessionFilter and UserPresentHandler; both end in transition. A main-thread Handler times
 * the may-stop period and later ends the unlock subscription. A new Session is made only when
 * leaving stopped and is pushed on sessionSubject, while state changes within a session flow on
 * that Session's own subject.
 */
package session

import android.app.Application
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.PowerManager
import ads.callbacks.ActivityTracker
import ads.callbacks.ActivityTrackerImpl
import broadcast.observeIntents
import com.lorrafen.lifecycle.session.SessionService
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

/**
 * Initial value of timeoutMillis: a may-stop session stops after 10 s unless it is resumed.
 */
internal const val TIMEOUT_MILLIS = 10000L
internal const val MSG_REPORT_STOP = 100500
internal const val MSG_STOP_SUBSCRIPTION = 100501

internal class SessionManager(
    context: Context,
    activityTracker: ActivityTrackerImpl
) : Handler.Callback, SessionProvider, SessionSource {

    val activityTracker: ActivityTracker = activityTracker
    private val application = context.applicationContext as Application
    val handler = Handler(Looper.getMainLooper(), this)
    private val powerManager: PowerManager?

    private val keyguardManager: KeyguardManager?
    private val sessionStorage = SessionStorage(context)

    var timeoutMillis: Long = TIMEOUT_MILLIS
    /**
     * Starts stopped, with the last stored id and this version's count, both 0 on first run; the
     * first allowed start then builds a fresh session.
     */
    var currentSession: Session = Session(
        sessionStorage.prefs.getInt("wemkePJ82HMtV4dE", 0) to sessionStorage.getCount(),
        STATE_STOPPED
    )

    val sessionSubject = BehaviorSubject.createDefault<SessionInfo>(currentSession)
    val sessionStream: Observable<*>

    var subscription: Disposable? = null

    override fun getSession(): Session = currentSession

    override fun observeSession(): BehaviorSubject<SessionInfo> = sessionSubject

    override fun observeSessions(): Observable<SessionInfo> = sessionSubject

    /**
     * Follows whichever session is current: switchMap drops the old session's stream, and each
     * state becomes true unless stopped. Repeats are filtered out, so a change from merged to
     * may-stop emits nothing.
     */
    override fun observeActive(): Observable<Boolean> =
        sessionSubject.switchMap(AsObservableReference)
            .map(IsNotStoppedPredicate)
            .distinctUntilChanged()

    override fun isActive(): Boolean = currentSession.state != STATE_STOPPED

    init {
        keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
        powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_USER_PRESENT)
        }

        sessionStream = context.observeIntents(filter)
            .filter(ActiveSessionFilter(this))
            .doOnNext(UserPresentHandler(this))

        subscription = sessionStream.subscribe()

        activityTracker.stateSubject
            .doOnNext(SessionStateHandler(this))
            .subscribe()
    }

    /**
     * Synchronized monitors are reentrant, so the nested transition(STATE_MAY_STOP) calls below do
     * not block.
     */
    @Synchronized
    fun transition(newState: Int) {
        if (newState == currentSession.state) {
            return
        }

        if (newState == STATE_STARTED) {
            // A start is ignored while the screen is off or the keyguard is locked; a missing
            // system service counts as allowing it.
            val isInteractive = powerManager?.isInteractive ?: true
            val isLocked = keyguardManager?.isKeyguardLocked ?: false
            val allow = isInteractive && !isLocked
            if (!allow) {
                return
            }
        }

        val state = currentSession.state

        // From stopped, only a start does anything.
        if (state == STATE_STOPPED && newState != STATE_STARTED) {
            return
        }

        when (state) {
            STATE_STARTED -> {
                // Going to stopped passes through may-stop first. The nested call sets may-stop
                // and queues the timeout; this call then sets stopped, and its tail cancels that
                // timeout and stops SessionService.
                if (newState == STATE_STOPPED) {
                    // Stop first
                    transition(STATE_MAY_STOP)
                }
                // Update current session
                currentSession.updateState(newState)
            }
            STATE_MAY_STOP -> {
                // A resume within the timeout keeps the same session, now marked merged, instead
                // of starting a new one; the tail then cancels the pending stop.
                if (newState == STATE_STARTED) {
                    currentSession.updateState(STATE_MERGED)
                } else {
                    // Update current session
                    currentSession.updateState(newState)
                }
            }
            STATE_MERGED -> {
                if (newState == STATE_STARTED) {
                    return
                }
                if (newState == STATE_STOPPED) {
                    // Stop first
                    transition(STATE_MAY_STOP)
                }
                // Update current session
                currentSession.updateState(newState)
            }
            // Reached only with newState started. increment returns the next id and version count,
            // e.g. stored values 5 and 2 give a session (6, 3).
            STATE_STOPPED -> {
                // New session
                currentSession = Session(sessionStorage.increment(), STATE_STARTED)
                sessionSubject.onNext(currentSession)
            }
        }

        // Side effects follow the resulting state, not the requested one.
        when (currentSession.state) {
            STATE_MAY_STOP -> {
                //start timeout
                handler.run {
                    removeMessages(MSG_REPORT_STOP)
                    sendEmptyMessageDelayed(MSG_REPORT_STOP, timeoutMillis)
                }
            }
            STATE_MERGED -> {
                //stop timeout
                handler.removeMessages(MSG_REPORT_STOP)
            }
            STATE_STOPPED -> {
                //stop timeout
                handler.removeMessages(MSG_REPORT_STOP)
                application.stopService(Intent(application, SessionService::class.java))
            }
            STATE_STARTED -> {
                application.startService(Intent(application, SessionService::class.java))
            }
        }
    }

    /**
     * Runs on the main looper. Returning false lets the Handler's own handleMessage run after
     * this.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            MSG_REPORT_STOP -> transition(STATE_STOPPED)
            // Ends the unlock-intent subscription; SessionStateHandler subscribes again when the
            // first activity is created.
            MSG_STOP_SUBSCRIPTION -> {
                subscription?.dispose()
                subscription = null
            }
        }
        return false
    }

}

package core

import android.content.Context
import android.content.Intent
import app.ratedialog.RateConfig
import app.ratedialog.RateConfigImpl
import com.lorrafen.rate.config.RateConfigAdapter
import com.lorrafen.rate.ui.RateActivity
import configcore.CoreComponent
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import lifecycle.ActivityProvider
import logging.RateLogger

/**
 * The rate dialog module: its config (the "rate" key of the remote config; off until one enables it), its
 * storage, the dialog states that the game follows (1 shown, 2 closed, 3 rated, 4 canceled), and the dialog itself
 * (RateActivity).
 */
class RateManager private constructor(context: Context) {

    private val context = context.applicationContext

    @Volatile
    var dialogConfig: RateConfig = RateConfigImpl()
        private set

    val rateStorage = RateStorage(this.context)

    /** Where the dialog's outcome messages go: the module's log. */
    val messageProvider = RateLogger

    val state: Subject<Int> = PublishSubject.create<Int>().toSerialized()

    init {
        CoreComponent.config().observeConfigOf(RateConfigImpl::class.java, RateConfigAdapter())
            .subscribe({ dialogConfig = it as RateConfig }, { RateLogger.logImportant { "Can't read the rate config: $it" } })
    }

    /** Opens the rate dialog; false when it can't be opened. */
    fun showDialog(): Boolean =
        try {
            context.startActivity(Intent(context, RateActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            state.onNext(1)
            true
        } catch (e: RuntimeException) {
            RateLogger.logImportant { "Can't show rate dialog: $e" }
            false
        }

    companion object {
        private val instance by lazy { RateManager(ActivityProvider.instance().application) }

        @JvmStatic
        fun get(): RateManager = instance
    }
}

/*
 * Runs one-time application startup in the main process. It installs a global RxJava error
 * handler, creates the shared services, gives LanviTec the A/B test provider and apply stream,
 * subscribes analytics to the global event tracker, and reports each emitted user id to
 * Crashlytics. Calls are serialised, and the completion flag is shared across instances.
 */
package app.startup2

import android.content.Context
import lifecycle.ActivityProvider
import app.analytics7.AnalyticsService
import app.analytics7.GlobalEventTracker
import app.consent2.ConsentModule
import app.lanvitec.LanviTecProviderImpl
import app.functions2.AbTestModule
import app.functions2.AbTestService
import logging.AppLog
import messaging.InstallReferrer
import app.stability.DeviceResourcesImpl
import app.startup.AppServices
import com.lorrafen.battery.BatteryManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import lanvitec.LanviTecLifecycle
import lanvitec.LanviTecManager
import io.reactivex.rxjava3.plugins.RxJavaPlugins

class AppInitializer {

    /**
     * Logs only the throwable's message, not its stack trace.
     */
    private class ErrorLogHandler : (Throwable) -> Unit {

        override fun invoke(throwable: Throwable) {
            AppLog.e(throwable.message)
        }

        companion object {
            val instance = ErrorLogHandler()
        }
    }

    private class CustomKeyHandler : (String) -> Unit {

        override fun invoke(key: String) {
            FirebaseCrashlytics.getInstance().setUserId(key)
        }

        companion object {
            val instance = CustomKeyHandler()
        }
    }

    companion object {

        @Volatile
        private var initialized = false

        val instance = AppInitializer()
    }

    @Synchronized
    fun initialize(context: Context) {
        // Returns without doing any work when an earlier call has completed or when this is not
        // the main process. The process check is cached by LanviTecApplication.checker.
        if (initialized || !LanviTecApplication.checker.ensureInitialized(context)) {
            return
        }

        // The logger is installed only when no handler is set, so an earlier handler is kept.
        if (RxJavaPlugins.getErrorHandler() == null) {
            RxJavaPlugins.setErrorHandler(ErrorLogHandler.instance::invoke)
        }

        val activityProvider = ActivityProvider.factory.getOrCreate(context)
        val appServices = AppServices.factory.get(context)

        val lanviTecService = (LanviTecManager.companion.getOrCreate(context)) as LanviTecLifecycle
        val consentService = ConsentModule.FACTORY[context]
        val abTestService: AbTestService = AbTestModule.factory.getOrCreate(context)
        lanviTecService.setProvider(abTestService.provider)
        lanviTecService.observeAbApply(abTestService.observeApply())

        val installReferrer = InstallReferrer.getInstance(context)

        val globalTracker = GlobalEventTracker.instance
        val analyticsService = AnalyticsService.factory.getOrCreate(context)
        globalTracker.subscribeConsumer(analyticsService)

        val lanviTecProvider = LanviTecProviderImpl.companion.getOrCreate(context)

        val batteryManager = BatteryManager.factory.getOrCreate(context)
        val deviceResources = DeviceResourcesImpl.getOrCreate(context)

        // Post-init

        AppServices.factory.get().observeUserId().subscribe(CustomKeyHandler.instance::invoke)

        // Set only after every step returns, so if any step throws, a later call repeats the whole
        // sequence.
        initialized = true
    }
}

/*
 * Serves the first install time, read by FirstInstallTimeReader on the first request and reused
 * afterwards.
 */
package app.install

import android.app.Application

class InstallAgeProvider(application: Application) : AppConfig {

    private val firstInstallTimeLazy = lazy(FirstInstallTimeReader(application))

    override fun getFirstInstallTime(): Long = firstInstallTimeLazy.value

}

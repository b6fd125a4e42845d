package app.install

/**
 * Gives the time, in epoch milliseconds, when the app was first installed.
 */
interface InstallTimeSource {

    fun getInstallTime(): Long
}

package app.install

/**
 * Install data of the app: the time of the first install, in epoch milliseconds.
 */
interface AppConfig {

    fun getFirstInstallTime(): Long
}

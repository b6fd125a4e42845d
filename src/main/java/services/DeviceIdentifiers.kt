package services

/** The third id that the consent sync sends with the installation and advertising ids: the app's EasyAppId. */
fun interface DeviceIdentifiers {
    fun extraId(): String
}

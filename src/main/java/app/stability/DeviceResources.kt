package app.stability

/** The device's resources as the crash and ad code read them. */
interface DeviceResources {
    val activeThreadCount: Int
}

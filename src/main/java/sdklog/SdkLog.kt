package sdklog

/**
 * The SDK's debug log switch, which the Application sets from its build type. Nothing in the app reads it yet.
 */
object SdkLog {
    @JvmStatic
    var debugEnabled: Boolean = false
}

/*
 * Updates the reporter's euid parameter from each emitted value, removing it when the value is
 * null.
 */
package deviceinfo

internal class EuidSetter(private val reporter: DeviceInfoReporter) : (String?) -> Unit {
    override fun invoke(euid: String?) {
        reporter.run {
            if (euid != null) {
                deviceReporter.setParam(euid, "euid")
            } else {
                deviceReporter.removeParam("euid")
            }
        }
    }
}

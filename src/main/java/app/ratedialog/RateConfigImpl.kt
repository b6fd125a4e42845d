/*
 * A Gson-mapped rate-dialog configuration, where each field is filled from the JSON key in its
 * annotation and keeps its default when that key is absent.
 */
package app.ratedialog

import com.google.gson.annotations.SerializedName

class RateConfigImpl : RateConfig {

    /**
     * Stored as an Int; isEnabled is true only for exactly 1, so the default 0, or a value such as
     * 2, means disabled.
     */
    @SerializedName("enabled")
    private var enabled = 0

    @SerializedName("start")
    override val start: Int = 1

    @SerializedName("interval")
    override val interval = 10

    @SerializedName("limit")
    override val limit = 3

    /**
     * Read from the JSON key "ver", not "version".
     */
    @SerializedName("ver")
    override val version = 1

    @SerializedName("title")
    override val title = "Hello"

    @SerializedName("message")
    override val message = "Do you like our app?"

    @SerializedName("ok")
    override val okText = "Yes, Rate it!"

    @SerializedName("cancel")
    override val cancelText = "Cancel"

    override val isEnabled get() = enabled == 1

    override fun toString(): String {
        return "RateConfigImpl(enabled=$enabled, start=$start, interval=$interval, limit=$limit, version=$version, title='$title', message='$message', ok='$okText', cancel='$cancelText')"
    }
}

package app.ratedialog

import serialization.SerializedKey

class RateConfigImpl : RateConfig {

    /**
     * Kept as a number; only 1 counts as enabled, so the initial 0 means disabled.
     */
    @SerializedKey("enabled")
    private var enabled = 0

    @SerializedKey("start")
    override val start: Int = 1

    @SerializedKey("interval")
    override val interval = 10

    @SerializedKey("limit")
    override val limit = 3

    /**
     * The serialized key is "ver", not the property name.
     */
    @SerializedKey("ver")
    override val version = 1

    @SerializedKey("title")
    override val title = "Hello"

    @SerializedKey("message")
    override val message = "Do you like our app?"

    @SerializedKey("ok")
    override val okText = "Yes, Rate it!"

    @SerializedKey("cancel")
    override val cancelText = "Cancel"

    /**
     * Any value other than 1, including 2 or -1, reads as disabled.
     */
    override val isEnabled get() = enabled == 1

    override fun toString(): String {
        return "RateConfigImpl(enabled=$enabled, start=$start, interval=$interval, limit=$limit, version=$version, title='$title', message='$message', ok='$okText', cancel='$cancelText')"
    }
}

package app.event

/** Events as the consent screens' trackers build them: [Builder] starts an [Event2.EventBuilder] by name. */
object Event {
    @Suppress("FunctionName")
    fun Builder(name: String) = Event2.EventBuilder(name)
}

package consent5

/** The consent module's log, under the name that the consent activity's view model uses. */
internal object ConsentLog {
    fun v(message: String) = ConsentModule.log(message)
}

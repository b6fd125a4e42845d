package identity

/** The user id (EUID) that the vendor's servers give, as the settings keep it. */
interface EuidSource {

    fun fetchEuid(): String

    fun updateEuid(value: String)
}

/*
 * Persists a token, a session id and the raw analytics config text as strings.
 */
package analytics3

interface AnalyticsStorage {
    fun getToken(): String

    fun setToken(token: String)

    fun getConfigString(): String

    fun getSessionId(): String

    fun setSessionId(sessionId: String)

    fun saveConfigString(configString: String)
}

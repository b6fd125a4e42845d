package consent.browser

/**
 * Why a browser page failed to load: no connection (INTERNET), an HTTP error status (HTTP), a
 * certificate problem (SSL), or anything else (UNKNOWN). The view model shows the no-connection
 * text for INTERNET and one generic message for the rest.
 */
enum class ErrorType {
    INTERNET,
    HTTP,
    SSL,
    UNKNOWN
}

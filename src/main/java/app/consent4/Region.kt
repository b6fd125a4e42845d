/*
 * Consent regions, matched by their integer code against the server's applies header.
 */
package app.consent4

enum class Region(val code: Int) {
    UNKNOWN(-1),

    EU(1),

    US_CA(2),

    OTHER(0)
}

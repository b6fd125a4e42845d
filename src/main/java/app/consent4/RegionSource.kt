/*
 * Whether the stored region was set by hand or came from the server.
 */
package app.consent4

enum class RegionSource(val code: Int) {
    MANUAL(1),

    SERVER(2)
}

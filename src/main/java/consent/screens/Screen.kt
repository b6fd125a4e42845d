/*
 * Groups the router's fragment classes into three kinds for back navigation.
 */
package consent.screens

internal enum class Screen {
    CONSENT,
    BROWSER,
    PRIVACY_SETTINGS
}

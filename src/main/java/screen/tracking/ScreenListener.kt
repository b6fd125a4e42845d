/*
 * Callback that accepts the current screen name, which may be null.
 */
package screen.tracking

interface ScreenListener {
    fun setScreenName(screenName: String?)
}

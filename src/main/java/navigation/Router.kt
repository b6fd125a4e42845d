package navigation

/**
 * Navigation of a screen's view model; exit leaves the current screen.
 */
interface Router {
    fun exit()
}

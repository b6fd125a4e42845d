package navigation

/**
 * Carries out navigation commands: the fragment navigator of the consent activity, or a buffer in
 * front of it.
 */
interface Navigator {
    fun navigate(command: NavCommand)
}

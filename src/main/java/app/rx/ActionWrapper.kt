package app.rx

import io.reactivex.functions.Action

/**
 * Wrapper class to directly pass function as a parameter, e.g. Observer created by lambdas.
 */
internal class ActionWrapper(private val action: () -> Unit) : Action {

    /**
     * Runs the wrapped lambda, so a Kotlin function can serve as an Action.
     */
    override fun run() {
        action()
    }
}

package app.rx

import mq.a_2

/**
 * Wrapper class to directly pass function as a parameter, e.g. Observer created by lambdas.
 */
internal class ActionWrapper(private val action: () -> Unit) : a_2 {

    /**
     * Runs the wrapped lambda, so a Kotlin function can serve as a_2.
     */
    override fun run() {
        action()
    }
}

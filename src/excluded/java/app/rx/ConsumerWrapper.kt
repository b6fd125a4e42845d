package app.rx

import mq.e_2

internal class ConsumerWrapper<T>(private val function: (T) -> Unit) : e_2<T> {

    /**
     * Hands each value straight to the wrapped lambda, adapting it to e_2.
     */
    override fun accept(t: T) {
        function(t)
    }
}

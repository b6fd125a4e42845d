package app.rx

import io.reactivex.functions.Consumer

internal class ConsumerWrapper<T>(private val function: (T) -> Unit) : Consumer<T> {

    /**
     * Hands each value straight to the wrapped lambda, adapting it to a Consumer.
     */
    override fun accept(t: T) {
        function(t)
    }
}

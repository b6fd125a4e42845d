package app.core2

import hq.n_2
import hq.r_2
import ir.d_2
import jq.a_2

internal class ForwardingSubject<Type : Any> : n_2<Type>() {

    private val disposables: a_2 = a_2()

    private val subject: d_2<Type> = d_2()

    /**
     * Observers subscribe to the inner subject, never to a source directly.
     */
    override fun A(observer: r_2<in Type>) {
        subject.c(observer)
    }

    /**
     * Subscribes to provided observable source and forward values to own subject.
     */
    fun subscribeSource(observable: n_2<Type>) {
        // Each call adds another source. Values from all sources interleave into one subject, and
        // an error from any source reaches every observer.
        disposables.b(
            observable
                .z(
                    {
                        subject.onNext(it)
                    },
                    {
                        subject.onError(it)
                    },
                    oq.a_2.c
                )
        )
    }

}

package app.core2

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.PublishSubject

internal class ForwardingSubject<Type : Any> : Observable<Type>() {

    private val disposables: CompositeDisposable = CompositeDisposable()

    private val subject: PublishSubject<Type> = PublishSubject.create()

    /**
     * Observers subscribe to the inner subject, never to a source directly.
     */
    override fun subscribeActual(observer: Observer<in Type>) {
        subject.subscribe(observer)
    }

    /**
     * Subscribes to provided observable source and forward values to own subject.
     */
    fun subscribeSource(observable: Observable<Type>) {
        // Each call adds another source. Values from all sources interleave into one subject, and
        // an error from any source reaches every observer.
        disposables.add(
            observable
                .subscribe(
                    {
                        subject.onNext(it)
                    },
                    {
                        subject.onError(it)
                    },
                    Functions.EMPTY_ACTION
                )
        )
    }

    /** The sources' subscriptions, under the name that AdsSetup clears them by. */
    val subscriptions: CompositeDisposable
        get() = disposables

    /** [subscribeSource], under the name that AdsSetup adds a source by. */
    fun addSource(observable: Observable<Type>) = subscribeSource(observable)
}

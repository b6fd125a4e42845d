package app.rx

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.PublishSubject

/** A stream of events: each [onNext] reaches the observers subscribed at that time. */
class EventSubject<T : Any> : Observable<T>() {

    private val subject = PublishSubject.create<T>()

    fun onNext(event: T) = subject.onNext(event)

    override fun subscribeActual(observer: Observer<in T>) = subject.subscribe(observer)
}

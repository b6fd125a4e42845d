package app.monitor

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.PublishSubject

class ObservableState<Type : Any> : Observable<Type>() {
    private val disposables = CompositeDisposable()
    private val subject = PublishSubject.create<Type>()
    override fun subscribeActual(observer: Observer<in Type>) {
        subject.subscribe(observer)
    }
    
    /**
     * Several sources may be bound at once, and each forwards values to the same subject;
     * an error ends only that source and leaves the subject open.
     */
    fun bindSource(source: Observable<Type>) {
        source.subscribe(
            { subject.onNext(it) },
            Functions.emptyConsumer(),
            Functions.EMPTY_ACTION,
        ).let(disposables::add)
    }
    
    /**
     * This switches sources while subscribers keep the same subject.
     */
    fun setSource(source: Observable<Type>) {
        disposables.clear()
        bindSource(source)
    }
}

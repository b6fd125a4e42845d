package webview.timer

import android.content.Context
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * The campaign's close countdown: once the page has loaded ([sourceObservable] gives 2), [tickSubject] gives the
 * milliseconds left every 100 ms on the main thread, and completes when [postDelayMs] have passed.
 */
class FragmentTimer(
    context: Context,
    sourceObservable: Observable<Int>,
    ownerClass: Class<*>,
    postDelayMs: Long
) {
    val tickSubject: PublishSubject<Long> = PublishSubject.create()

    var fragmentSubscription: Disposable? = sourceObservable
        .filter { it == 2 }
        .take(1)
        .switchMap { Observable.interval(0, 100, TimeUnit.MILLISECONDS) }
        .map { postDelayMs - it * 100 }
        .takeUntil { it <= 0 }
        .map { it.coerceAtLeast(0) }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(tickSubject::onNext, tickSubject::onError, tickSubject::onComplete)
}

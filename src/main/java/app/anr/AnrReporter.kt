/*
 * Forwards each AnrReport it receives to an RxJava emitter's onNext.
 */
package app.anr

internal class AnrReporter(private val reporter: io.reactivex.ObservableEmitter<AnrReport>) : (AnrReport) -> Unit {
    override fun invoke(report: AnrReport) {
        reporter.onNext(report)
    }
}

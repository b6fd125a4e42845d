package app.anr

internal class AnrReporter(private val reporter: et.d_2.a_2<AnrReport>) : (AnrReport) -> Unit {
    /**
     * Forwards every report unchanged to the reporter given to the watchdog.
     */
    override fun invoke(report: AnrReport) {
        reporter.b(report)
    }
}

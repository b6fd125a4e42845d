/*
 * At subscription, asks RevenueReporter to report if a report is already due.
 */
package app.revenue

internal class ReportCheckFunction(
    private val owner: RevenueReporter
) : (Any?) -> Unit {

    override fun invoke(disposable: Any?) {
        owner.reportIfDue()
    }
}

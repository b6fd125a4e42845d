/*
 * Declares the single call through which a stored A/B group gets reported.
 */
package app.abtest

interface AbGroupReporter {

    fun reportGroup(group: String)

}

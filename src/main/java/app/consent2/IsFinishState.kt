/*
 * Predicate that is true only for the FINISH step of the flow.
 */
package app.consent2

internal object IsFinishState : (ConsentNextStep) -> Boolean {
    override fun invoke(step: ConsentNextStep): Boolean = step == ConsentNextStep.FINISH
}

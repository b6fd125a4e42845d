package app.consent2

import java.util.concurrent.Callable

/** The next step of the consent flow, taken once the region is known (CallableTask 0). */
internal class ConsentResultSource(private val owner: ConsentController) : Callable<ConsentNextStep> {
    override fun call(): ConsentNextStep = CallableTask(owner, 0).call() as ConsentNextStep
}

package app.consent2

import com.lorrafen.consent2.ui.consent.ConsentActivity
import consent.ui.consent.ConsentOpenMode

internal class ShowUpdatePrompt(private val owner: ConsentController) : (ConsentNextStep) -> Unit {
    /**
     * The step is ignored. UPDATE mode starts only if an activity is found and it is not finishing;
     * otherwise nothing happens.
     */
    override fun invoke(step: ConsentNextStep) {
        owner.activityHolder.activityTracker.findActivity()
            ?.takeUnless { it.isFinishing }
            ?.also { activity ->
                val openMode = ConsentOpenMode.UPDATE
                ConsentActivity.Launcher.start(activity, openMode)
            }
    }
}

package app.consent2

import androidx.appcompat.widget.n_2
import com.lorrafen.consent2.ui.consent.ConsentActivity
import consent.ui.consent.ConsentOpenMode

internal class ShowUpdatePrompt(private val owner: ConsentController) : (ConsentNextStep) -> Unit {
    /**
     * The step is ignored. UPDATE mode starts only if an activity is found and n_2.L rejects it;
     * otherwise nothing happens.
     */
    override fun invoke(step: ConsentNextStep) {
        owner.activityHolder.activityTracker.findActivity()
            ?.takeUnless { n_2.L(it) }
            ?.also { activity ->
                val openMode = ConsentOpenMode.UPDATE
                ConsentActivity.Launcher.start(activity, openMode)
            }
    }
}

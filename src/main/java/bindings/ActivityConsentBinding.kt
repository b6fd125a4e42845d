package bindings

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of layout eb_consent_activity, built by the consent activity. */
class ActivityConsentBinding(
    private val rootView: ConstraintLayout,
    val appSplash: ImageView,
    val content: ConsentContentBinding,
    val easySplash: ImageView
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView
}

/** View binding of the content panel (id content) of eb_consent_activity, which holds the fragment container. */
class ConsentContentBinding(private val rootView: View) : ViewBinding {

    override fun getRoot(): View = rootView
}

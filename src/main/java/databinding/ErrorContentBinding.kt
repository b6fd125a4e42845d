package databinding

import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.progressindicator.CircularProgressIndicator

/**
 * View binding of the error panel (id errorContent) included in eb_consent_browser_fragment.
 */
class ErrorContentBinding(
    val errorContainer: ConstraintLayout,
    val errorMessage: TextView,
    val retryAction: Button,
    val retryProgressBar: CircularProgressIndicator
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = errorContainer
}

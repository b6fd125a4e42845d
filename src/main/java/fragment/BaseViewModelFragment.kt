/*
 * Sends every back press to navigateIfPending, and sets resumed on each resume, so the next back
 * press can exit.
 */
package fragment

import android.os.Bundle
import androidx.activity.addCallback
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Fragment that passes back presses to its [BaseViewModel]
 */
abstract class BaseViewModelFragment<
        ViewModelT : BaseViewModel<*>
        >
    constructor(
        @LayoutRes contentLayoutId: Int = 0
    ) : Fragment(contentLayoutId) {

    abstract val viewModel: ViewModelT

    /**
     * Final, so subclasses cannot drop the back callback; passing this ties it to the fragment's
     * lifecycle.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireActivity().onBackPressedDispatcher.addCallback(this) {
            viewModel.navigateIfPending()
        }
    }

    override fun onResume() {
        super.onResume()

        viewModel.resumed = true
    }
}

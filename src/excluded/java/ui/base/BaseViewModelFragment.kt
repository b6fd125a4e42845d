/*
 * Fragment base that passes system back presses to its view model and sets the model's back-press
 * flag each time the fragment resumes.
 */
package ui.base

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

internal abstract class BaseViewModelFragment<ViewModelT : BaseViewModel<*>> : Fragment {

    constructor() : super()

    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    abstract val viewModel: ViewModelT

    override fun onResume() {
        super.onResume()
        viewModel.backPressPending = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        // This prevents stacked callbacks after the view is recreated.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(viewLifecycleOwner) { viewModel.onBackPressed() }
    }

}

/*
 * Shows the privacy settings page in a WebView and keeps it in step with PrivacySettingsViewModel.
 * The view model supplies the title, the URL with its headers, a state stream and back events. The
 * fragment loads the page and maps each state to the controller's loading calls, the progress bar
 * and an error dialog. A delegate builds the binding with PrivacySettingsBinder and tears it down
 * with WebViewDestroyer. The web view pauses and resumes with the fragment.
 */
package app.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.activity.ActivityHelper
import app.databinding.PrivacySettingsBinding
import app.extensions.fixToolbarTitleScrolling
import app.extensions.viewBindingOf
import fragment.BaseViewModelFragment
import app.lifecycle.LifecycleDelegate
import app.lifecycle.LifecycleObserverAdapter
import app.webcontrol.WebViewController
import com.lorrafen.extensions.ViewBindingPropertyDelegate
import dialog.WidthAlertDialogBuilder

/**
 * The factory is produced from the fragment instance, and viewModels calls that producer lazily on
 * first access.
 */
internal class PrivacySettingsFragment(
    private val viewModelFactoryProducer: (Fragment) -> ViewModelProvider.Factory,
    private val webViewController: WebViewController,
) : BaseViewModelFragment<PrivacySettingsViewModel>(
    contentLayoutId = com.unity3d.player.R.layout.eb_consent_privacy_settings_fragment
) {

    override val viewModel: PrivacySettingsViewModel by viewModels(
        factoryProducer = { viewModelFactoryProducer(this) }
    )

    /**
     * Pairs PrivacySettingsBinder, which builds the binding, with WebViewDestroyer, which tears
     * down the web view.
     */
    private val bindingDelegate: ViewBindingPropertyDelegate<PrivacySettingsBinding> = viewBindingOf(
        initializer = PrivacySettingsBinder,
        destroyer = WebViewDestroyer
    )

    private val binding: PrivacySettingsBinding by bindingDelegate

    /**
     * Holds the error dialog on screen, so a repeated error does not open a second one and the
     * dialog can be dismissed with the view.
     */
    private var dialog: AlertDialog? = null

    override fun onPause() {
        super.onPause()
        binding.webview.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webview.onResume()
    }

    override fun onDestroyView() {
        // Dismissing here keeps the dialog from outliving the view; clearing the field lets the
        // next view show a fresh dialog.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ActivityHelper.setup(requireActivity(), null)

        // Setup toolbar
        with(binding.toolbar) {
            setNavigationOnClickListener {
                viewModel.dismiss()
            }

            fixToolbarTitleScrolling()
        }

        // Setup WebView
        with(binding.webview) {
            with(settings) {
                // Caching is off, so each load fetches the page again.
                cacheMode = WebSettings.LOAD_NO_CACHE
                javaScriptEnabled = true
            }
            webViewClient = object : ErrorAwareWebViewClient() {
                override fun onLoadError() = viewModel.showConnectionError()

                override fun handleUrl(url: String): Boolean {
                    // If handleDeepLink throws, the result is false, the same as a link it does
                    // not handle.
                    return runCatching { viewModel.handleDeepLink(url) }.getOrDefault(false)
                }

                override fun onPageFinished(
                    view: WebView,
                    url: String
                ) {
                    super.onPageFinished(view, url)
                    // Cancels the job that was started just before loadUrl, once the page has
                    // finished.
                    viewModel.loadJob?.cancel()
                    // Any state other than ErrorState is replaced with Loading; an ErrorState is
                    // left as it is, so the error stays reported.
                    if (viewModel.mutableState.value !is PrivacySettingsState.ErrorState) {
                        viewModel.mutableState.value = PrivacySettingsState.Loading
                    }
                }
            }
        }

        // Observe state
        viewModel.run {
            title.observe(viewLifecycleOwner) { title ->
                with(binding.toolbar) {
                    setTitle(title)
                }
            }

            state.observe(viewLifecycleOwner) { state ->
                with(binding.webview) {
                    // The loading flag chooses between the controller's startLoading and
                    // stopLoading calls for this web view.
                    if (state.loading) {
                        webViewController.startLoading(this)
                    } else {
                        webViewController.stopLoading(this, null)
                    }
                }

                with(binding.progressBar) {
                    // The progress bar is shown only when state.loaded is true, otherwise it is
                    // removed from layout.
                    visibility = if (state.loaded) View.VISIBLE else View.GONE
                }
            }

            // A second observer on the same state, registered through the adapter around the view
            // lifecycle owner, reacts only to ErrorState.
            state.observe(
                LifecycleObserverAdapter(LifecycleDelegate(viewLifecycleOwner))
            ) { state ->
                when (state) {
                    is PrivacySettingsState.ErrorState -> {
                        // A new dialog is built only when none exists or the last one is no longer
                        // showing, so repeated error states do not stack dialogs.
                        if (dialog == null || dialog?.isShowing == false) {
                            // The dialog cannot be cancelled, so the OK button, handled by
                            // ErrorHandlerHost, is the only way to close it.
                            dialog = WidthAlertDialogBuilder(requireContext())
                                .setTitle(state.errorTitle)
                                .setMessage(state.errorMessage)
                                .setPositiveButton(android.R.string.ok, ErrorHandlerHost(this@PrivacySettingsFragment))
                                .setCancelable(false)
                                .create()
                                .apply { show() }
                        }
                    }
                    else -> {}
                }
            }

            // Each emission starts a new load job and then loads the URL with its extra headers.
            headers.observe(viewLifecycleOwner) { (url, headers) ->
                // Sets loadJob, which is cancelled once the page has finished
                viewModel.startLoadJob()
                with(binding.webview) {
                    loadUrl(url, headers)
                }
            }

            // A back event steps back through the WebView history first and dismisses only when
            // there is no history left.
            supportEvent.observe(viewLifecycleOwner) {
                if (binding.webview.canGoBack()) {
                    binding.webview.goBack()
                } else {
                    viewModel.dismiss()
                }
            }
        }
    }
}

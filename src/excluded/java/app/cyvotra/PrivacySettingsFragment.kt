/*
 * Shows a privacy settings page in a WebView and drives it from PrivacySettingsViewModel. Each
 * value of the view model's request LiveData starts a loading job and loads its URL with headers.
 * The WebView client hands visited URLs to handleDeepLink. When a page finishes, it cancels that
 * job and sets ContentState unless an ErrorState is already set. State observers fade the WebView,
 * toggle the progress bar and show at most one error dialog at a time. Each reload event steps
 * back in web history or, if there is none, closes the screen.
 */
package app.cyvotra

import alert.ConsentAlertDialogBuilder
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.consent.ConsentModule
import com.lorrafen.extensions.viewBinding
import consent.melrano.DialogButtonListener
import consent.melrano.PrefsClickListener
import consent.animation.ConsentViewAnimator
import insets.updateTopInsets
import kotlinx.coroutines.launch
import lifecycle.LifecycleAdapter2
import lifecycle.LifecycleOwnerAdapter
import systembars.updateSystemInsets
import ui.base.BaseViewModelFragment

/**
 * Privacy settings screen.
 */
internal class PrivacySettingsFragment(
    private val viewModelFactory: (Fragment) -> ViewModelProvider.Factory,
    private val webViewController: ConsentViewAnimator
) : BaseViewModelFragment<PrivacySettingsViewModel>(
    layoutId = com.unity3d.player.R.layout.eb_consent_privacy_settings_fragment
) {

    /**
     * PrivacySettingsBinder creates the binding, and WebViewDisposer, which cleans up and destroys
     * the WebView, is passed to viewBinding with it.
     */
    private val binding by viewBinding(PrivacySettingsBinder, WebViewDisposer)
    /**
     * Holds the current error dialog so a repeated ErrorState does not open a second one, and so
     * the dialog can be dismissed with the view.
     */
    private var dialog: AlertDialog? = null

    /**
     * The factory comes from the constructor lambda, called with this fragment.
     */
    override val viewModel: PrivacySettingsViewModel by viewModels(
        factoryProducer = { viewModelFactory.invoke(this) }
    )

    override fun onPause() {
        super.onPause()
        // Keeps the WebView's pause state in step with the fragment.
        binding.webview.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webview.onResume()
    }

    override fun onDestroyView() {
        // Dismissed before the view is torn down so the dialog does not outlive it, then cleared
        // so the showing check starts fresh for a new view.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    /**
     * The lint warning is suppressed because JavaScript is enabled below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().updateSystemInsets()

        binding.toolbar.let { toolbar ->
            toolbar.setNavigationOnClickListener(PrefsClickListener(this, 2))
            toolbar.updateTopInsets()
        }

        binding.webview.let { webView ->
            with(webView.settings) {
                // Always fetches from the network rather than the cache.
                cacheMode = WebSettings.LOAD_NO_CACHE
                javaScriptEnabled = true
            }

            // Hands page urls to the view model
            webView.webViewClient = object : ErrorWebViewClient() {
                // Any exception from handleDeepLink is logged and the URL is reported as not
                // handled by returning false.
                override fun handleUrl(url: String): Boolean {
                    ConsentModule.d(url)
                    return runCatching {
                        viewModel.handleDeepLink(url)
                    }.onFailure {
                        ConsentModule.e(it)
                    }.getOrDefault(false)
                }

                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // Stops the wait that was started when the request was loaded.
                    viewModel.loadingJob?.cancel()
                    // An existing ErrorState is kept so the error dialog's state is not replaced
                    // by content; only the URL is logged.
                    if (viewModel.mutableState.value !is PrivacySettingsState.ErrorState) {
                        viewModel.mutableState.value = PrivacySettingsState.ContentState
                    } else {
                        ConsentModule.d(url)
                    }
                }
            }
        }

        // Setup liveData
        viewModel.title.observe(viewLifecycleOwner) { title ->
            binding.toolbar.title = title
        }

        // showContent controls the WebView fade and showProgress controls the spinner, so both
        // follow each state change.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            if (state.showContent) {
                webViewController.fadeIn(binding.webview)
            } else {
                webViewController.fadeOut(binding.webview)
            }
            binding.progressBar.isVisible = state.showProgress
        }

        viewModel.state.observe(LifecycleAdapter2(LifecycleOwnerAdapter(viewLifecycleOwner))) { state ->
            val dialogState = (state as? PrivacySettingsState.ErrorState) ?: return@observe
            // Skips the dialog if one is already on screen.
            if (dialog?.isShowing == true) return@observe
            // The dialog cannot be cancelled, so it closes only through its OK button.
            dialog = ConsentAlertDialogBuilder(requireContext())
                .setTitle(dialogState.errorTitle)
                .setMessage(dialogState.errorMessage)
                .setPositiveButton(android.R.string.ok, DialogButtonListener(this, 1))
                .setCancelable(false)
                .create()
                .also(AlertDialog::show)
        }

        // The job is assigned before loadUrl so that onPageFinished can find and cancel it.
        viewModel.request.observe(viewLifecycleOwner) { (url, headers) ->
            viewModel.loadingJob = viewModel.viewModelScope.launch { viewModel.awaitLoading() }
            binding.webview.loadUrl(url, headers)
        }

        viewModel.reload.observe(viewLifecycleOwner) {
            // Goes back through web history first and only closes the screen when there is nothing
            // to go back to.
            if (binding.webview.canGoBack()) {
                binding.webview.goBack()
            } else {
                viewModel.closeScreen()
            }
        }
    }
}

/*
 * Hosts a WebView that shows a consent page from a URL in the fragment arguments, with a toolbar,
 * a progress bar and an error panel with a retry button. The view model holds a single view-state
 * LiveData. The WebView client and the retry button write states into it. One observer renders
 * each state and starts a load whenever the state's shouldReload flag is set. The view model's
 * back signal steps back through WebView history and falls back to onPageBack when there is none.
 * Page history survives recreation through the instance-state bundle.
 */
package consent.browser

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.lorrafen.extensions.viewBinding
import com.unity3d.player.R
import consent.animation.ConsentViewAnimator
import insets.setUpInsets
import lifecycle.onlySlowDown
import navigation.ConsentBrowserNavigator
import navigation.NavigatorProvider
import resources.ResourceProvider
import resources.ResourceProviderImpl
import systembars.SystemBarsHelper
import ui.base.BaseViewModelFragment

internal class ConsentBrowserFragment(
    navigatorProvider: NavigatorProvider,
    resourceProviderImpl: ResourceProviderImpl,
    private val viewAnimator: ConsentViewAnimator,
) : BaseViewModelFragment<ConsentBrowserViewModel>(R.layout.eb_consent_browser_fragment) {

    private val navigator: ConsentBrowserNavigator = navigatorProvider

    private val resourceProvider: ResourceProvider = resourceProviderImpl

    private val binding by viewBinding(BindingFactory, WebViewDestroyer)

    /**
     * A missing URL or title argument becomes an empty string rather than an error.
     * requireArguments still throws if the fragment has no arguments bundle at all.
     */
    override val viewModel: ConsentBrowserViewModel by viewModels {
        ConsentBrowserViewModelFactory(
            requireArguments().getString(KEY_URL) ?: "",
            requireArguments().getString(KEY_TITLE) ?: "",
            navigator,
            resourceProvider
        )
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        SystemBarsHelper.setupSystemBarsColors(requireActivity(), null)

        binding.toolbar.apply {
            title = viewModel.screenTitle
            setNavigationOnClickListener { navigator.onBackPressed() }
            setUpInsets()
        }
        // Retry only acts from an error state. It swaps ErrorInfo for ErrorReloading with the same
        // type and message, and the observer then sees shouldReload and loads again.
        binding.errorContent.retryAction.setOnClickListener {
            val state = viewModel.viewState.value
            if (state is ConsentBrowserViewState.ErrorInfo) {
                viewModel.viewState.value =
                    ConsentBrowserViewState.ErrorReloading(state.errorType, state.errorMessage)
            }
        }

        binding.webview.apply {
            settings.apply {
                // The value is a percentage, so 100 leaves page text at its own size whatever the
                // system font scale.
                textZoom = 100
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
            }

            // Brings back the page history stored by onSaveInstanceState when the fragment is
            // recreated.
            savedInstanceState?.let { restoreState(it) }

            webViewClient = object : BrowserWebViewClient() {
                override fun onLoadError(errorType: ErrorType) {
                    viewModel.showError(errorType)
                }

                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // An error shown while loading stays on screen
                    if (viewModel.viewState.value !is ConsentBrowserViewState.Error) {
                        viewModel.viewState.value = ConsentBrowserViewState.IdleState
                    }
                }
            }
            setDownloadListener(BrowserDownloadListener(this@ConsentBrowserFragment))
        }

        // Every state sets the visibility of the WebView, the progress bar and the error panel.
        // Only ErrorInfo states also fill in the message and the retry controls.
        viewModel.viewStateLiveData.onlySlowDown(lifecycleScope).observe(viewLifecycleOwner) { state ->
            if (state.showWebView) {
                viewAnimator.showView(binding.webview)
            } else {
                viewAnimator.hideView(binding.webview, null)
            }
            binding.progressBar.visibility = if (state.showProgress) View.VISIBLE else View.GONE
            binding.errorContent.errorContainer.visibility =
                if (state.showErrorContainer) View.VISIBLE else View.GONE

            if (state is ConsentBrowserViewState.ErrorInfo) {
                binding.errorContent.errorMessage.text = state.errorMessage
                binding.errorContent.retryProgressBar.visibility =
                    if (state.isRetryLoading) View.VISIBLE else View.GONE

                // An alpha of 255 shows the retry text fully and 0 hides it. While reloading, the
                // text vanishes and the button is disabled, and the retry progress bar takes its
                // place.
                binding.errorContent.retryAction.apply {
                    setTextColor(
                        ColorUtils.setAlphaComponent(
                            currentTextColor,
                            if (state.isRetryEnabled) 255 else 0
                        )
                    )
                    isEnabled = state.isRetryEnabled
                    isSelected = !state.isRetryEnabled
                }
            }

            // LoadingState, and ErrorReloading after an HTTP error, reload in the WebView.
            // ErrorReloading after an INTERNET, SSL or UNKNOWN error instead hands the URL to an
            // external app. For example, retrying after an SSL error calls openExternalLink.
            if (state.shouldReload) {
                when {
                    state is ConsentBrowserViewState.ErrorReloading &&
                        state.errorType != ErrorType.HTTP -> openExternalLink(viewModel.url)
                    else -> binding.webview.loadUrl(viewModel.url)
                }
            }
        }

        // Steps back through the WebView's own history first. Only when there is no earlier page
        // does the back press reach the view model's base navigation.
        viewModel.backSignalLiveData.observe(viewLifecycleOwner) {
            if (binding.webview.canGoBack()) {
                binding.webview.goBack()
            } else {
                viewModel.onPageBack()
            }
        }
    }

    override fun onPause() {
        binding.webview.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webview.onResume()
    }

    /**
     * Stores the WebView history in the same bundle that onViewCreated later passes to
     * restoreState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        binding.webview.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * If an activity starts, an error-reloading state becomes a plain Error with the same type and
     * message, which re-enables retry and hides its progress. Any other state becomes Idle. If
     * startActivity throws, for example when no app handles the URL, UNKNOWN is shown.
     */
    private fun openExternalLink(link: String) {
        runCatching {
            startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(link) })
        }.onSuccess {
            viewModel.viewState.value = when (val currentState = viewModel.viewState.value) {
                is ConsentBrowserViewState.ErrorInfo -> {
                    ConsentBrowserViewState.Error(
                        currentState.errorType,
                        currentState.errorMessage
                    )
                }
                else -> ConsentBrowserViewState.IdleState
            }
        }.onFailure {
            viewModel.showError(ErrorType.UNKNOWN)
        }
    }

    companion object {
        /**
         * Argument keys read in the view model factory block above to supply the URL and the
         * screen title.
         */
        const val KEY_URL = "KEY_URL"
        const val KEY_TITLE = "KEY_TITLE"
    }
}

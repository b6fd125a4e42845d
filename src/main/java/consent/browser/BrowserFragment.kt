/*
 * Shows a consent page in a WebView with a toolbar, a loading spinner and an error panel with
 * retry. The WebView client and the retry button write ViewState values into the view model. A
 * mediator forwards each state through SlowDownLauncher to one observer that sets visibility,
 * error text and whether to load the URL. Toolbar back clicks go through the view model's
 * navigation event, and the fragment then chooses between WebView history and leaving the screen.
 */
package consent.browser

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.unity3d.player.R
import display.WebViewController
import extensions.fixToolbarTitleScrolling
import com.lorrafen.extensions.viewBinding as viewBindingOf
import fragment.BaseViewModelFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import app.lifecycle.SlowDownLauncher
import navigation2.AdsNavigator
import resources.ResourceProvider
import statusbar.ActivityHelper

/**
 * Navigator and resource provider are public so ViewModelArgsProvider can pass them to the view
 * model factory.
 */
internal class BrowserFragment(
    val navigator: AdsNavigator,
    val resourceProvider: ResourceProvider,
    private val webViewController: WebViewController
) : BaseViewModelFragment<BrowserViewModel>(R.layout.eb_consent_browser_fragment) {

    /**
     * WebViewDestroyer is passed along with the factory and cleans up and destroys the binding's
     * WebView.
     */
    private val binding by viewBindingOf(BrowserBindingFactory, WebViewDestroyer)

    // The view model is owned by this fragment and built by BrowserViewModelFactory
    override val viewModel: BrowserViewModel by run {
        // The factory reads the fragment arguments only when the view model is first created, so
        // arguments must be set before first access.
        val factoryProducer = ViewModelArgsProvider(this)
        // The store owner is the fragment itself, so the view model lives in this fragment's own
        // ViewModelStore.
        val owner = lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProvider(FragmentProvider(this)))
        createViewModelLazy(
            BrowserViewModel::class,
            ViewModelStoreProvider(owner),
            factoryProducer
        )
    }

    /**
     * The WebView is paused and resumed in step with the fragment, so the page does no work while
     * the screen is paused.
     */
    override fun onPause() {
        binding.webview.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webview.onResume()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity()
        ActivityHelper.setStatusBarColor(activity, null)
        binding.toolbar.apply {
            title = viewModel.screenTitle
            // The click only posts a navigation event; the navigation observer below decides where
            // it leads.
            setNavigationOnClickListener { viewModel.navigateIfPending() }
            fixToolbarTitleScrolling()
        }
        binding.errorContent.retryAction.setOnClickListener {
            // Retry acts only from the plain Error state; while a reload is already running the
            // state is ErrorReloading and clicks do nothing.
            val state = viewModel.mutableState.value
            if (state is ViewState.Error) {
                viewModel.mutableState.value = ViewState.ErrorReloading(state.errorMessage)
            }
        }

        binding.webview.apply {
            settings.textZoom = 100
            // JavaScript is enabled for the loaded page, which is why the lint warning is
            // suppressed on this method.
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            webViewClient = object : ExternalLinkWebViewClient() {
                override fun onWebError(errorType: Int) {
                    val message = viewModel.resourceProvider.getString(
                        when (errorType) {
                            ERROR_CONNECTION -> R.string.eb_consent_browser_no_connection
                            ERROR_HTTP -> R.string.eb_consent_site_connection_error_message
                            else -> throw NoWhenBranchMatchedException()
                        }
                    )
                    viewModel.mutableState.value = ViewState.Error(message)
                }

                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // An error reported during the load must outlive the page's finish callback,
                    // otherwise Connected would hide the error panel.
                    if (viewModel.mutableState.value !is ViewState.Error) {
                        viewModel.mutableState.value = ViewState.Connected
                    }
                }
            }

        }

        // State changes reach the view through the mediator, fed by the launcher on the fragment's scope
        val source = viewModel.state
        val scope = lifecycleScope
        val mediator = MediatorLiveData<ViewState>()
        // The job reference starts empty and is shared with the launcher across every source
        // change.
        val pendingJob = Ref.ObjectRef<Job?>()
        @Suppress("UNCHECKED_CAST") val onSourceChanged = SlowDownLauncher(pendingJob, mediator.let { it as MutableLiveData<Any?> }, source.let { it as LiveData<Any?> }, scope)
        mediator.addSource(source) { onSourceChanged(it) }

        mediator.observe(viewLifecycleOwner) { state ->
            with(binding) {
                webViewController.run {
                    // Visibility runs through WebViewController rather than setting the view's
                    // visibility directly.
                    if (state.isWebViewVisible) {
                        webview.show()
                    } else {
                        webview.hide(null)
                    }
                }
                progressBar.isVisible = state.isLoading
                errorContent.errorContainer.isVisible = state.isErrorVisible
                // Error views are only updated in error states; in Loading or Connected the panel
                // is hidden and keeps its old contents.
                if (state is ViewState.ErrorState) {
                    errorContent.errorMessage.text = state.errorMessage
                    errorContent.retryProgressBar.isVisible = state.isRetrying
                    errorContent.retryAction.apply {
                        setTextColor(
                            ColorUtils.setAlphaComponent(currentTextColor, if (state.isRetryEnabled) 255 else 0)
                        )
                        isEnabled = state.isRetryEnabled
                        isSelected = !state.isRetryEnabled
                    }
                }
                // Both Loading and ErrorReloading set this flag, so the first state and every
                // retry start a fresh load of the view model's URL.
                if (state.shouldLoadUrl) {
                    webview.loadUrl(viewModel.url)
                }
            }
        }

        viewModel.navigation.observe(viewLifecycleOwner) {
            // Back first walks the WebView's own history; only when none is left does the screen
            // itself navigate back.
            if (binding.webview.canGoBack()) {
                binding.webview.goBack()
            } else {
                viewModel.navigateBack()
            }
        }
    }

    companion object
}

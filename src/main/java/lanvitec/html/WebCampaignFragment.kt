/*
 * Base for campaigns shown in a WebView. onCreateView inflates the layout, configures the WebView,
 * and picks the cached client when the controller returns a cache state for the campaign, or the
 * plain client otherwise. Page start and page load push 1 and 2 into sizeSubject, which subclasses
 * pass to their timer, and a page error shows the close button. While the fragment is resumed, the
 * activity's orientation is locked to the campaign's orientation (or the current one) and restored
 * on pause. From Android P on, the close button is moved down by the display cutout after the
 * first layout.
 */
package lanvitec.html

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.annotation.CallSuper
import app.cache2.NortaBexState
import app.cache2.CampaignOrientation
import meltezo.CampaignSource
import com.lorrafen.lanvitec.model.Campaign
import com.lorrafen.lanvitec.ui.view.CircleCountdownView
import com.unity3d.player.R
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import webview.client.CachedCampaignWebViewClient
import webview.client.CampaignWebChromeClient
import webview.client.CampaignWebViewClient
import webview.client.WebViewCallback

internal abstract class WebCampaignFragment<CampaignT : Campaign> : CampaignFragment<CampaignT>() {

    protected var webView: WebView? = null
    lateinit var closeButton: CircleCountdownView
    /**
     * Starts at 0 and, as a BehaviorSubject, replays the latest page state (0, then 1 for started,
     * 2 for loaded) to new subscribers such as the reward timer.
     */
    protected val sizeSubject: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)

    private var requestedOrientation = 0
    private var orientationLocked = false
    /**
     * Null when the campaign is not a CampaignSource or when the controller returns no cache
     * state.
     */
    private var promoLayout: NortaBexState? = null

    private fun lockOrientation() {
        // A null cache state or orientation falls back to the current configuration, the same as
        // AUTO.
        val orientation = promoLayout?.orientation?.let { promoOrientation ->
            when (promoOrientation) {
                CampaignOrientation.PORTRAIT -> {
                    Configuration.ORIENTATION_PORTRAIT
                }
                CampaignOrientation.LANDSCAPE -> {
                    Configuration.ORIENTATION_LANDSCAPE
                }
                CampaignOrientation.AUTO -> {
                    resources.configuration.orientation
                }
            }
        } ?: resources.configuration.orientation

        val activity = requireActivity()

        // Only the first lock since the last pause records the previous orientation. Both
        // onViewCreated and onResume lock, so without this flag the second call would save the
        // already locked value, and onPause would then restore that value.
        if (!orientationLocked) {
            requestedOrientation = activity.requestedOrientation
            orientationLocked = true
        }

        // Any value other than portrait becomes sensor landscape; the sensor variants still allow
        // the two opposite rotations of the chosen orientation.
        activity.requestedOrientation =
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
    }

    /**
     * Called on a page error, when the reward countdown ends, or right away for non-rewarded
     * campaigns. Calling it twice only replaces the image and listener, and a click dismisses the
     * fragment through the base onDismiss path.
     */
    protected fun setupCloseButton() {
        closeButton.setImage(
            BitmapFactory.decodeResource(
                resources, R.drawable.eb_cross_promo_ic_close_btn
            )
        )
        closeButton.setOnClickListener {
            dismiss()
        }
        closeButton.visibility = View.VISIBLE
    }

    @CallSuper
    @SuppressLint("SetJavaScriptEnabled")
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.eb_cross_promo_web_dialog, container, false)
        // A local copy lets the is-check smart cast to CampaignSource; the lateinit var property
        // itself cannot be smart cast.
        val campaign = campaign

        promoLayout = if (campaign is CampaignSource) {
            // presentationApi is read here, so it must be assigned before the view is created.
            presentationApi.getCacheState(campaign)
        } else {
            null
        }

        closeButton = view.findViewById(R.id.closeAction)

        view.findViewById<WebView>(R.id.webview)
            .apply {
                settings.javaScriptEnabled = true
                // LOAD_NO_CACHE has the WebView ignore its own HTTP cache and always load from the
                // network.
                settings.cacheMode = WebSettings.LOAD_NO_CACHE
                // Lets page media play without a user tap.
                settings.mediaPlaybackRequiresUserGesture = false

                webChromeClient = CampaignWebChromeClient()

                val afCallback = object : WebViewCallback {
                    override fun onPageStarted() {
                        sizeSubject.onNext(1)
                    }

                    override fun onPageLoaded() {
                        sizeSubject.onNext(2)
                    }

                    override fun onPageError() {
                        // A page that fails to load still gets a close button, even partway
                        // through a reward countdown.
                        setupCloseButton()
                    }
                }

                webViewClient = promoLayout?.let { promoLayout ->
                    CachedCampaignWebViewClient(
                        context = context,
                        callback = afCallback,
                        state = promoLayout
                    )
                } ?: CampaignWebViewClient(afCallback)
                // webView is set only here and cleared in onDestroyView, so code running outside
                // that window sees null.
                webView = this
            }

        return view
    }

    @CallSuper
    final override fun onDestroyView() {
        super.onDestroyView()

        // The WebView is removed from its parent, then destroyed, then the reference is dropped,
        // so later ?. calls from subclasses do nothing.
        webView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        webView?.destroy()
        webView = null
    }

    @CallSuper
    final override fun onPause() {
        webView?.onPause()
        // Restores the orientation saved by the first lock and clears the flag, so the next lock
        // saves the orientation again.
        activity?.requestedOrientation = requestedOrientation
        orientationLocked = false
        super.onPause()
    }

    @CallSuper
    final override fun onResume() {
        super.onResume()
        webView?.onResume()
        // Reapplies the lock after every pause; on the first show this is the second lock, which
        // orientationLocked absorbs.
        lockOrientation()
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Locks the orientation as soon as the view exists, before onResume runs.
        lockOrientation()

        // displayCutout needs API 28, so below that level the close button keeps its layout
        // margin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Waits for the first layout, then shifts the close button below the display cutout.
            (this.view?.let { rootView ->
                Single.create<Unit> { rootView.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutWaiter(rootView, it)) }
                    .map {
                        // Insets are read only after layout; a missing cutout gives 0, which the
                        // filter drops, while a cutout of 80 adds 80 to the top margin.
                        rootView.rootWindowInsets?.displayCutout?.safeInsetTop ?: 0
                    }
            } ?: Single.just(0))
                .filter(SizeIsPositive)
                .doOnSuccess(TopMarginShifter(this))
                .doOnError(ErrorLogger)
                .subscribe()
        }
    }
}

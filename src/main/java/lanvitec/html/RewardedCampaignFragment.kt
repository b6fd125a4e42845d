/*
 * Adds a JavaScript bridge named "Android" and, for rewarded campaigns, a close-button countdown
 * driven by a FragmentTimer fed from sizeSubject. Once the countdown completes, the close button
 * becomes active and page CTA clicks are accepted. Non-rewarded campaigns get the close button at
 * once. Subscriptions are released in onDestroy.
 */
package lanvitec.html

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import androidx.annotation.CallSuper
import com.lorrafen.lanvitec.model.Campaign
import io.reactivex.disposables.CompositeDisposable
import webview.timer.FragmentTimer

internal abstract class RewardedCampaignFragment<CampaignT : Campaign> :
    WebCampaignFragment<CampaignT>() {

    private var rewardReached = false

    private val disposables = CompositeDisposable()
    private var countdown: FragmentTimer? = null

    @CallSuper
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    @CallSuper
    final override fun onDestroy() {
        super.onDestroy()

        // Stops both the tick subscription and the timer's own subscription, so no late tick
        // updates the button.
        disposables.dispose()
        countdown?.fragmentSubscription?.dispose()
        countdown = null
    }

    @CallSuper
    @SuppressLint("AddJavascriptInterface")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pages call this as Android.ctaClick(); the WebView runs such methods on its own
        // background thread, not the main thread.
        webView?.addJavascriptInterface(JsBridge(), "Android")

        if (campaign.isRewarded) {
            closeButton.visibility = View.VISIBLE

            val postDelayMs = campaign.rewardDelayMs

            closeButton.progressPercent = 100
            closeButton.secondsLeft = postDelayMs
            closeButton.postInvalidate()

            // Each tick carries the milliseconds left. For example, with rewardDelayMs 5000 and
            // 2000 left, progressPercent is (5000 - 2000) * 100 / 5000 = 60.
            FragmentTimer(
                context = requireActivity(),
                sourceObservable = sizeSubject,
                ownerClass = RewardedCampaignFragment::class.java,
                postDelayMs = campaign.rewardDelayMs
            ).also { timer ->
                countdown = timer
            }.tickSubject
                .doOnNext { millisUntilFinished ->
                    closeButton.progressPercent =
                        (((campaign.rewardDelayMs - millisUntilFinished) * 100) / campaign.rewardDelayMs).toInt()
                    closeButton.secondsLeft = millisUntilFinished
                    closeButton.postInvalidate()
                }
                .doOnComplete {
                    // Set before setupCloseButton, so from this point on ctaClick calls
                    // loadCampaign.
                    rewardReached = true
                    setupCloseButton()
                }
                .subscribe()
                .let { disposables.add(it) }
        } else {
            setupCloseButton()
        }
    }

    private inner class JsBridge {

        @JavascriptInterface
        fun ctaClick() {
            if (!campaign.isRewarded || rewardReached) {
                loadCampaign()
            }
        }
    }
}

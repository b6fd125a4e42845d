package lanvitec.html

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.lorrafen.lanvitec.model.HtmlCampaign
import lanvitec.log.LanviTecLog

/**
 * Implementation of [WebCampaignFragment] using standard android [WebView]
 */
internal class HtmlCampaignDialog : WebCampaignFragment<HtmlCampaign>() {

    private var rewardGranted = false

    /** JavaScript query Android object to provide JavaScript - Android communication **/
    inner class JsBridge {
        @Suppress("unused")
        @JavascriptInterface
        fun getReward() {
            LanviTecLog.i("getReward")
            if (campaign.isRewarded && !rewardGranted) {
                rewardGranted = true
                presentationApi.reward(campaign)
            }
            // Allow user to close the dialog via back button
            isCancelable = true
        }

        @Suppress("unused")
        @JavascriptInterface
        fun ctaClick() {
            LanviTecLog.i("ctaClick")
            presentationApi.click(campaign).onErrorComplete().subscribe()
        }

        @Suppress("unused")
        @JavascriptInterface
        fun closeClick() {
            LanviTecLog.i("closeClick")
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Disable closing via back button.
        // It is enabled again from the getReward callback.
        isCancelable = false
    }

    @Suppress("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Register JsBridge callback to make possible interactions from html
        webView?.addJavascriptInterface(JsBridge(), "Android")

        webView?.let { view ->
            val urlBuilder = Uri.parse(campaign.url).buildUpon()

            if (campaign.timerSettings.isEnabled) {
                urlBuilder.appendQueryParameter("video_timer", campaign.timerSettings.videoTimer.toString())
                urlBuilder.appendQueryParameter("endcard_timer", campaign.timerSettings.endcardTimer.toString())
            }
            urlBuilder.appendQueryParameter(
                "placement",
                if (campaign.isRewarded) "rewarded" else "main"
            )

            view.loadUrl(urlBuilder.build().toString())
        }
    }
}

/*
 * Wraps one campaign as a LanviTecAd and turns rewardedEventSubject codes into listener calls. It
 * subscribes at construction but forwards codes only while isShowing is set. The codes carry no
 * campaign, so every showing instance reacts to every rewarded code. show sets the flag before
 * starting the screen and clears it again if nothing was shown; destroy drops the listener and
 * subscription.
 */
package app.lanvitec

import android.app.Activity
import com.lorrafen.lanvitec.model.Campaign
import io.reactivex.disposables.Disposable

internal class RewardedCampaign(
    private val campaign: Campaign,
    private val manager: LanviTecManager
) : LanviTecAd {

    private var listener: LanviTecListener? = null
    private var subscription: Disposable? = null

    /**
     * Set on the caller's thread in show and read in the subscriber, which may run elsewhere.
     */
    @Volatile
    private var isShowing = false

    init {

        subscription = manager.rewardedEventSubject.subscribe { event ->
            if (!isShowing) return@subscribe
            // 101 maps to onShow, 103 to onReward, 102 to onClose; other codes are ignored.
            when (event) {
                101 -> listener?.onShow()
                103 -> listener?.onReward()
                102 -> {
                    // Cleared before onClose, so later codes are ignored until show is called
                    // again.
                    isShowing = false
                    listener?.onClose()
                }
            }
        }
    }

    override fun show(activity: Activity): Boolean {
        manager.run {
            campaignTracker.onRequested(campaign.isRewarded)

            // Set before the manager starts the screen, so codes emitted during that call are not
            // missed.
            isShowing = true
            val shown = show(activity, campaign)
            if (!shown) isShowing = false
            return shown
        }
    }

    override fun setListener(listener: LanviTecListener) {
        this.listener = listener
    }

    /**
     * After this, no codes reach the listener; the instance cannot receive events again.
     */
    override fun destroy() {
        listener = null

        subscription?.dispose()
        subscription = null
    }

    override fun getCreativeId(): String = campaign.id

    override fun toString(): String =
        "RewardedCampaignImpl(campaign=$campaign, lanviTecManager=$manager)"

    /**
     * Equal when both the campaign and the manager are equal; hashCode uses the same two fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RewardedCampaign) return false

        if (campaign != other.campaign) return false
        if (manager != other.manager) return false

        return true
    }

    override fun hashCode(): Int {
        var result = campaign.hashCode()
        result = 31 * result + manager.hashCode()
        return result
    }
}

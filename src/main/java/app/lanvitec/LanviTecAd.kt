package app.lanvitec

import android.app.Activity

/**
 * Interface to get lanvitec campaign and displays it
 */
interface LanviTecAd {

    /**
     * Shows ad
     * @param activity Current activity
     */
    fun show(activity: Activity): Boolean

    /**
     * Sets [RewardedAdListener]
     */
    fun setListener(listener: LanviTecListener)

    /**
     * Releases all allocated resources
     */
    fun destroy()

    /**
     * Get ad creative id
     */
    fun getCreativeId(): String
}

/*
 * A campaign that adds one URL field, read from "campaign_url".
 */
package app.promo

import com.google.gson.annotations.SerializedName

class UrlCampaign : Campaign2() {
    @SerializedName(value = "campaign_url")
    var campaignUrl: String? = null

}

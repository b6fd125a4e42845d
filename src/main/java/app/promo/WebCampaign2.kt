/*
 * A campaign type with the same single "campaign_url" field as UrlCampaign.
 */
package app.promo

import com.google.gson.annotations.SerializedName

class WebCampaign2 : Campaign2() {
    @SerializedName(value = "campaign_url")
    var campaignUrl: String? = null

}

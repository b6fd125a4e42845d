/*
 * A campaign with text content: a title, a message and two button labels, each read from its own
 * JSON key alongside the base fields.
 */
package app.promo

import com.google.gson.annotations.SerializedName

class TextCampaign : Campaign2() {
    @SerializedName(value = "title")
    var title: String? = null

    @SerializedName(value = "message")
    var message: String? = null

    @SerializedName(value = "action_btn")
    var actionBtn: String? = null

    @SerializedName(value = "close_btn")
    var closeBtn: String? = null

}

/*
 * Adds the timezone to ReportParam's JSON when one is set.
 */
package activity.tracking;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class TimezoneParam extends ReportParam {

    public final String timezone;

    public TimezoneParam(String timezone) {
        // Null is stored as the empty string, which toJson then leaves out of the output.
        this.timezone = timezone == null?"":timezone;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jSONObject = super.toJson();
        if (!TextUtils.isEmpty(this.timezone)) {
            jSONObject.put("fl.timezone.value", timezone);
        }
        return jSONObject;
    }
}

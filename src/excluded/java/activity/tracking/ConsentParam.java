/*
 * Adds the GDPR scope flag and the consent strings to the JSON that ReportParam produces.
 */
package activity.tracking;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConsentParam extends ReportParam {

    public Map<String, String> consentStrings;
    public boolean gdprScope;

    public ConsentParam(boolean z, Map<String, String> map) {
        this.gdprScope = z;
        this.consentStrings = map;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jSONObject = super.toJson();
        jSONObject.put("fl.consent.isGdprScope", this.gdprScope);

        // The consent strings go into a nested object keyed like the map, so {"a":"1"} becomes
        // "fl.consent.strings":{"a":"1"}. A null map still writes an empty object.
        JSONObject jSONObject2 = new JSONObject();
        if (this.consentStrings != null) {
            for (Map.Entry entry : this.consentStrings.entrySet()) {
                jSONObject2.put((String) entry.getKey(), entry.getValue());
            }
        }
        jSONObject.put("fl.consent.strings", jSONObject2);
        return jSONObject;
    }
}

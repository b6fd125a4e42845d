// Stand-in for the consent server: where the user is (GET /api/v1/applies: the region in the X-Easy-Applies header,
// and the current vendor list version in X-Easy-Vendor-List-Version), the IAB vendor list (GET /api/v1/vendor_list:
// stubs/src/main/resources/stubserver/vendor-list.json, in the language that Accept-Language asks for, named in
// X-Easy-Consent-Language), and the consent sync (POST /api/v1/applies: the user's consent, answered with the TC string
// of its GDPR part, a TCF 2.2 core string, and the US privacy string of its CCPA part). A real server places the user by
// the address of the request; every request here comes from this machine, which the setting stubserver.region
// places: EU (the default), OTHER or US_CA.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

final class ConsentEndpoints implements StubServer.Endpoints {

    /** The region codes of the X-Easy-Applies header. */
    private static int regionCode(String region) {
        switch (region.toUpperCase(Locale.ROOT)) {
            case "OTHER": return 0;
            case "US_CA": return 2;
            default: return 1;
        }
    }

    @Override
    public void register(StubServer server) {
        server.handle("/api/v1/applies", this::applies);
        server.handle("/api/v1/vendor_list", this::vendorList);
    }

    private StubServer.Response applies(StubServer.Request request) throws IOException {
        if ("POST".equals(request.method)) {
            return sync(request);
        }
        int version = vendorListJson().optInt("vendorListVersion");
        return StubServer.Response.status(200)
                .header("X-Easy-Applies", String.valueOf(regionCode(System.getProperty("stubserver.region", "EU"))))
                .header("X-Easy-Vendor-List-Version", String.valueOf(version));
    }

    private StubServer.Response vendorList(StubServer.Request request) throws IOException {
        String accepted = request.header("Accept-Language");
        String language = accepted == null || accepted.isEmpty() ? "en" : accepted.split("[-_,;]")[0].toLowerCase(Locale.ROOT);
        return StubServer.Response.json(vendorListJson().toString()).header("X-Easy-Consent-Language", language);
    }

    private StubServer.Response sync(StubServer.Request request) {
        try {
            JSONObject body = new JSONObject(request.bodyText());
            JSONObject ads = body.getJSONObject("consent_ads_data");
            JSONObject answer = new JSONObject();
            JSONObject gdpr = ads.optJSONObject("gdpr_data");
            answer.put("tcf_string", gdpr == null ? "" : tcString(gdpr));
            JSONObject ccpa = ads.optJSONObject("ccpa_data");
            answer.put("ccpa_string", ccpa == null ? "1---" : "1Y" + (ccpa.getInt("is_do_not_sell_my_data_enabled") == 1 ? "Y" : "N") + "N");
            return StubServer.Response.json(new JSONObject().put("consent_ads", answer).toString());
        } catch (JSONException e) {
            return new StubServer.Response(400, "text/plain", e.toString());
        }
    }

    /** The TCF 2.2 core string of the synced GDPR consent (base64url of the core segment's bit fields). */
    static String tcString(JSONObject gdpr) throws JSONException {
        Bits bits = new Bits();
        long now = System.currentTimeMillis() / 100;
        String language = gdpr.getString("language").toUpperCase(Locale.ROOT);
        bits.add(2, 6);                       // version
        bits.add(now, 36);                    // created (deciseconds)
        bits.add(now, 36);                    // last updated
        bits.add(0, 12);                      // CMP id
        bits.add(1, 12);                      // CMP version
        bits.add(0, 6);                       // consent screen
        bits.add(language.charAt(0) - 'A', 6); // consent language
        bits.add(language.charAt(1) - 'A', 6);
        bits.add(gdpr.getInt("vendor_list_version"), 12);
        bits.add(4, 6);                       // TCF policy version
        bits.add(0, 1);                       // is service specific
        bits.add(0, 1);                       // use non-standard texts
        bits.add(0, 12);                      // special feature opt-ins
        bits.addField(gdpr.getString("purpose_consents"), 24);
        bits.addField(gdpr.getString("purpose_legitimate_interests"), 24);
        bits.add(0, 1);                       // purpose one treatment
        bits.add('A' - 'A', 6);               // publisher country: AA
        bits.add('A' - 'A', 6);
        for (String vendors : new String[] {gdpr.getString("vendor_consents"), gdpr.getString("vendor_legitimate_interests")}) {
            bits.add(vendors.length(), 16);   // max vendor id
            bits.add(0, 1);                   // bit field encoding
            bits.addField(vendors, vendors.length());
        }
        bits.add(0, 12);                      // no publisher restrictions
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bits.toBytes());
    }

    private static JSONObject vendorListJson() throws IOException {
        try {
            return new JSONObject(ConfigEndpoints.read("vendor-list.json"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** A bit string, written most significant bit first. */
    private static final class Bits {
        private final StringBuilder bits = new StringBuilder();

        void add(long value, int width) {
            for (int i = width - 1; i >= 0; i--) {
                bits.append((value >> i & 1) == 1 ? '1' : '0');
            }
        }

        /** A "0"/"1" field of ids 1..n, cut or padded with zeros to [width] bits. */
        void addField(String field, int width) {
            for (int i = 0; i < width; i++) {
                bits.append(i < field.length() && field.charAt(i) == '1' ? '1' : '0');
            }
        }

        byte[] toBytes() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < bits.length(); i += 8) {
                String octet = bits.substring(i, Math.min(i + 8, bits.length()));
                while (octet.length() < 8) octet += "0";
                out.write(Integer.parseInt(octet, 2));
            }
            return out.toByteArray();
        }
    }
}

// Stand-in for the config server's init endpoint (https://<app host>/api/v1/init): it answers with the config in
// stubs/src/main/resources/stubserver/config-init.json, where each A/B test ("ab_tests") lists its groups and the
// answer gives one group a test: the group that the request's params apply ("ab_<test>"), else one picked by the
// request's installation id. The answer is tagged with an ETag; a request that names it (If-None-Match) gets 304.
package stubserver;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ConfigEndpoints implements StubServer.Endpoints {

    @Override
    public void register(StubServer server) {
        server.handle("/api/v1/init", this::init);
    }

    private StubServer.Response init(StubServer.Request request) throws IOException {
        String config;
        try {
            config = answer(new JSONObject(read("config-init.json")), new JSONObject(request.bodyText()));
        } catch (JSONException e) {
            return new StubServer.Response(400, "text/plain", e.toString());
        }
        String eTag = "\"" + Integer.toHexString(config.hashCode()) + "\"";
        if (eTag.equals(request.header("If-None-Match"))) {
            return StubServer.Response.status(304).header("ETag", eTag);
        }
        return StubServer.Response.json(config).header("ETag", eTag);
    }

    private static String answer(JSONObject config, JSONObject params) throws JSONException {
        JSONObject tests = config.optJSONObject("ab_tests");
        if (tests != null) {
            JSONObject groups = new JSONObject();
            for (Iterator<String> names = tests.keys(); names.hasNext(); ) {
                String test = names.next();
                JSONArray choices = tests.getJSONArray(test);
                String group = choices.getString(Math.floorMod(
                        (params.optString("installation_id") + test).hashCode(), choices.length()));
                String asked = params.optString("ab_" + test, null);
                for (int i = 0; i < choices.length(); i++) {
                    if (choices.getString(i).equals(asked)) {
                        group = asked;
                    }
                }
                groups.put(test, group);
            }
            config.put("ab_tests", groups);
        }
        return config.toString();
    }

    static String read(String name) throws IOException {
        try (InputStream in = ConfigEndpoints.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException("no " + name + " in stubs/src/main/resources/stubserver");
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

// Stand-in for the store server's purchase validation: POST /api/v1/purchases/validate takes the device's facts and
// the purchases (each {json, signature, type}) as one JSON object, prints the product ids of the purchases it got and
// answers 200 when the body holds a "purchases" list of such entries, 400 otherwise. The server records what it gets.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class BillingEndpoints implements StubServer.Endpoints {

    @Override
    public void register(StubServer server) {
        server.handle("/api/v1/purchases/validate", this::validate);
    }

    private StubServer.Response validate(StubServer.Request request) {
        try {
            JSONArray purchases = new JSONObject(request.bodyText()).getJSONArray("purchases");
            List<String> products = new ArrayList<>();
            for (int i = 0; i < purchases.length(); i++) {
                JSONObject purchase = purchases.getJSONObject(i);
                purchase.getString("signature");
                purchase.getString("type");
                products.add(purchase.getJSONObject("json").getString("productId"));
            }
            boolean valid = "POST".equals(request.method);
            if (valid) {
                System.out.println("[server] purchase validation of " + products.size() + ": " + String.join(", ", products));
            }
            return StubServer.Response.status(valid ? 200 : 400);
        } catch (JSONException e) {
            return StubServer.Response.status(400);
        }
    }
}

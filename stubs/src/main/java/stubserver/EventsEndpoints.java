// Stand-in for the server events server: GET /events answers the events that it holds for the install that the
// request's headers name (X-Easy-advertising-id, the attribution id; X-Easy-bundle-id; X-Easy-platform): a plain list,
// an install event for Adjust (its event token) and one for Firebase, with the bundle id and platform as params. It
// prints the attribution id it was asked for; without one it answers 400. The server records what it gets.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class EventsEndpoints implements StubServer.Endpoints {

    @Override
    public void register(StubServer server) {
        server.handle("/events", request -> {
            try {
                return events(request);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private StubServer.Response events(StubServer.Request request) throws JSONException {
        String attributionId = request.header("X-Easy-advertising-id");
        if (!"GET".equals(request.method) || attributionId == null || attributionId.isEmpty()) {
            return new StubServer.Response(400, "text/plain", "no attribution id");
        }
        JSONObject params = new JSONObject()
                .put("bundle_id", String.valueOf(request.header("X-Easy-bundle-id")))
                .put("platform", String.valueOf(request.header("X-Easy-platform")));
        JSONArray events = new JSONArray()
                .put(new JSONObject().put("e", "srvins").put("p", params).put("n", "adjust"))
                .put(new JSONObject().put("e", "server_install").put("p", params).put("n", "firebase"));
        System.out.println("[server] server events for attribution id " + attributionId + ": " + events);
        return StubServer.Response.json(new JSONObject().put("events", events).toString());
    }
}

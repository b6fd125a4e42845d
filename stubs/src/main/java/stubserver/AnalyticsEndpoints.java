// Stand-in for the analytics servers: the event config (GET /<easyAppId>/<version>/config.csv answers the CSV in
// stubs/src/main/resources/stubserver/analytics_events.csv) and the ETS upload (POST /ets/v1/events takes a batch
// of events as JSON, prints the names of its events and answers 200 when it holds an "events" list, 400
// otherwise). The server records what it gets.
package stubserver;

import java.io.IOException;

final class AnalyticsEndpoints implements StubServer.Endpoints {

    @Override
    public void register(StubServer server) {
        server.handle("/ets/v1/events", this::etsEvents);
    }

    static StubServer.Response eventsConfig(StubServer.Request request) throws IOException {
        return new StubServer.Response(200, "text/csv; charset=utf-8", ConfigEndpoints.read("analytics_events.csv"));
    }

    private StubServer.Response etsEvents(StubServer.Request request) {
        boolean batch = "POST".equals(request.method) && request.bodyText().contains("\"events\":[");
        if (batch) {
            java.util.List<String> names = new java.util.ArrayList<>();
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("\"name\":\"([^\"]*)\"").matcher(request.bodyText());
            while (name.find()) {
                names.add(name.group(1));
            }
            System.out.println("[server] ETS batch of " + names.size() + ": " + String.join(", ", names));
        }
        return StubServer.Response.status(batch ? 200 : 400);
    }
}

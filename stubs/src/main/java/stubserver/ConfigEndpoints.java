// Stand-in for the config server's init endpoint (https://<app host>/api/v1/init): it answers with the config in
// stubs/src/main/resources/stubserver/config-init.json, tagged with an ETag, and with 304 (not modified) when the
// request names that ETag in If-None-Match.
package stubserver;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

final class ConfigEndpoints implements StubServer.Endpoints {

    @Override
    public void register(StubServer server) {
        server.handle("/api/v1/init", this::init);
    }

    private StubServer.Response init(StubServer.Request request) throws IOException {
        String config = read("config-init.json");
        String eTag = "\"" + Integer.toHexString(config.hashCode()) + "\"";
        if (eTag.equals(request.header("If-None-Match"))) {
            return StubServer.Response.status(304).header("ETag", eTag);
        }
        return StubServer.Response.json(config).header("ETag", eTag);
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

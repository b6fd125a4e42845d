// Stand-in for the servers that the code talks to (config init, and the endpoints that each area adds). One small
// HTTPS server on loopback, on a port chosen at run time, with a CONNECT relay in front of it: start() points the
// JVM's proxy selector, for hosts ending in ".example" only, at the relay, and makes the JVM trust the server's
// certificate (made here with the JDK's keytool), so the code's https URLs stay as written. Every request is
// recorded, so tests can assert on what the code sent.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves every ".example" host from one HTTPS server on loopback, so a path registered by any area
 * answers the same on every host, and a path that no area claims falls to the root context, which
 * answers only paths ending in "/config.csv" and gives 404 otherwise. start() builds the single
 * instance once, then on each call installs the proxy selector again and sets the JVM trust store
 * properties. The relay thread takes each proxy connection, answers a CONNECT and pipes bytes both
 * ways to the HTTPS server. serve() records each request before its endpoint runs and turns a
 * RuntimeException from the endpoint into a 500 answer.
 */
public final class StubServer {

    /** The endpoints of each area, each in its own file; an area adds its own here. */
    private static final Endpoints[] AREAS = {
            new ConfigEndpoints(),
            new AnalyticsEndpoints(),
            new BillingEndpoints(),
            new PromoEndpoints(),
            new ConsentEndpoints(),
            new ConsentScreensEndpoints(),
            new EventsEndpoints(),
    };

    private static final char[] PASSWORD = "stubserver".toCharArray();
    private static StubServer running;

    private final HttpsServer server;
    private final ServerSocket relay;
    private final List<Request> received = Collections.synchronizedList(new ArrayList<>());

    /** Starts the server once (later calls give the running one) and points the ".example" hosts at it. */
    public static synchronized StubServer start() {
        if (running == null) {
            try {
                running = new StubServer();
            } catch (Exception e) {
                throw new IllegalStateException("can't start the stub server", e);
            }
        }
        running.pointHostsHere();
        return running;
    }

    private StubServer() throws Exception {
        File keyStore = keyStore();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);

        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.setExecutor(Executors.newCachedThreadPool(daemon("stubserver")));
        handle("/", request -> request.path.endsWith("/config.csv") ? AnalyticsEndpoints.eventsConfig(request) : Response.status(404));
        for (Endpoints area : AREAS) {
            area.register(this);
        }
        server.start();

        relay = new ServerSocket(0, 50, loopback);
        Thread accept = daemon("stubserver-relay").newThread(this::relay);
        accept.start();
    }

    /** Serves [endpoint] at [path] (and below it) on every ".example" host. */
    public void handle(String path, Endpoint endpoint) {
        server.createContext(path, exchange -> serve(exchange, endpoint));
    }

    /** The requests received so far, oldest first. */
    public List<Request> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The requests received so far at [path]. */
    public List<Request> received(String path) {
        List<Request> all = new ArrayList<>();
        for (Request request : received()) {
            if (request.path.equals(path)) {
                all.add(request);
            }
        }
        return all;
    }

    private void serve(HttpExchange exchange, Endpoint endpoint) throws IOException {
        Request request = new Request(exchange);
        received.add(request);
        Response response;
        try {
            response = endpoint.serve(request);
        } catch (RuntimeException e) {
            response = new Response(500, "text/plain", String.valueOf(e));
        }
        System.out.println("[server] " + request + " -> " + response.status);
        response.headers.forEach((name, value) -> exchange.getResponseHeaders().add(name, value));
        if (response.body.length == 0) {
            exchange.sendResponseHeaders(response.status, -1);
        } else {
            exchange.getResponseHeaders().add("Content-Type", response.contentType);
            exchange.sendResponseHeaders(response.status, response.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(response.body);
            }
        }
        exchange.close();
    }

    private void pointHostsHere() {
        ProxySelector fallback = ProxySelector.getDefault();
        while (fallback instanceof ExampleHosts) {
            fallback = ((ExampleHosts) fallback).fallback;
        }
        ProxySelector.setDefault(new ExampleHosts(new InetSocketAddress(relay.getInetAddress(), relay.getLocalPort()),
                fallback));
        System.setProperty("javax.net.ssl.trustStore", System.getProperty("stubserver.truststore"));
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** The HTTP proxy for the ".example" hosts: it tunnels each CONNECT to the HTTPS server. */
    private void relay() {
        while (!relay.isClosed()) {
            try {
                Socket client = relay.accept();
                daemon("stubserver-tunnel").newThread(() -> tunnel(client)).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void tunnel(Socket client) {
        try (Socket clientSocket = client;
             Socket upstream = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort())) {
            InputStream in = clientSocket.getInputStream();
            String line = readLine(in);
            while (!readLine(in).isEmpty()) {
                // skip the proxy request's headers
            }
            OutputStream out = clientSocket.getOutputStream();
            // With stubserver.down set, the relay answers 503 to every proxy request, CONNECT or
            // not, before any tunnel opens, so no request reaches the HTTPS server and none is
            // recorded.
            if (Boolean.getBoolean("stubserver.down")) {
                // The servers are down: every connection is refused.
                out.write("HTTP/1.1 503 Service Unavailable\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            if (!line.startsWith("CONNECT ")) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            Thread back = daemon("stubserver-tunnel").newThread(() -> pipe(upstream, clientSocket));
            back.start();
            pipe(clientSocket, upstream);
            back.join();
        } catch (IOException | InterruptedException e) {
            // the client went away
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException e) {
            // one side closed
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != -1 && c != '\n'; ) {
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString(StandardCharsets.US_ASCII);
    }

    /** The server's key (made once per JVM with keytool), and a trust store that holds its certificate. */
    private static File keyStore() throws Exception {
        String made = System.getProperty("stubserver.keystore");
        if (made != null) {
            return new File(made);
        }
        File dir = Files.createTempDirectory("stubserver").toFile();
        dir.deleteOnExit();
        File keyStore = new File(dir, "server.p12");
        Process keytool = new ProcessBuilder(
                new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-alias", "stubserver", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=stubserver.example",
                "-ext", "SAN=dns:*.example,dns:*.service.example,dns:*.vendor.example,dns:*.vendorapi.example,"
                + "dns:*.studio.example",
                "-storetype", "PKCS12", "-keystore", keyStore.getPath(),
                "-storepass", new String(PASSWORD), "-keypass", new String(PASSWORD))
                .redirectErrorStream(true).start();
        String output = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed: " + output);
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            keys.load(in, PASSWORD);
        }
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, PASSWORD);
        trust.setCertificateEntry("stubserver", keys.getCertificate("stubserver"));
        File trustStore = new File(dir, "trust.p12");
        try (OutputStream out = new FileOutputStream(trustStore)) {
            trust.store(out, PASSWORD);
        }
        keyStore.deleteOnExit();
        trustStore.deleteOnExit();
        System.setProperty("stubserver.keystore", keyStore.getPath());
        System.setProperty("stubserver.truststore", trustStore.getPath());
        return keyStore;
    }

    private static java.util.concurrent.ThreadFactory daemon(String name) {
        return runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        };
    }

    /** Sends the ".example" hosts through the relay; every other host as before. */
    private static final class ExampleHosts extends ProxySelector {
        final ProxySelector fallback;
        private final Proxy proxy;

        ExampleHosts(SocketAddress relay, ProxySelector fallback) {
            this.proxy = new Proxy(Proxy.Type.HTTP, relay);
            this.fallback = fallback;
        }

        @Override
        public List<Proxy> select(URI uri) {
            String host = uri.getHost();
            if (host != null && (host.endsWith(".example") || host.equals("example"))) {
                return Collections.singletonList(proxy);
            }
            return fallback != null ? fallback.select(uri) : Collections.singletonList(Proxy.NO_PROXY);
        }

        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
            if (fallback != null) {
                fallback.connectFailed(uri, address, e);
            }
        }
    }

    /** What an area's endpoint answers to a request. */
    public interface Endpoint {
        Response serve(Request request) throws IOException;
    }

    /** An area's endpoints, registered with the server when it starts. */
    public interface Endpoints {
        void register(StubServer server);
    }

    /** A request as it was received. */
    public static final class Request {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final byte[] body;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            URI uri = exchange.getRequestURI();
            path = uri.getPath();
            String hostHeader = exchange.getRequestHeaders().getFirst("Host");
            host = hostHeader == null ? "" : hostHeader.replaceFirst(":\\d+$", "");
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values.get(0)));
            if (uri.getRawQuery() != null) {
                for (String pair : uri.getRawQuery().split("&")) {
                    int eq = pair.indexOf('=');
                    query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        @Override
        public String toString() {
            return method + " https://" + host + path + (query.isEmpty() ? "" : " " + query);
        }

        private static String decode(String text) {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        }
    }

    /** An answer: status, content type, body and extra headers. */
    public static final class Response {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        public Response(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body.getBytes(StandardCharsets.UTF_8);
        }

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(String body) {
            return new Response(200, "application/json", body);
        }

        public static Response status(int status) {
            return new Response(status, "text/plain", "");
        }

        public Response header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }
}

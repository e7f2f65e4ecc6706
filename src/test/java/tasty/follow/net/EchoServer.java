/*
 * Runs a JDK HttpServer on a loopback port that answers every path with the settable status and
 * reply text, and records the method, path, decoded query parts, headers and body of the last
 * request in public fields. Tests set reply or status before a call and read the recorded fields
 * after it. client() points a FollowHttpClient at the port this server was given. stop() frees the
 * port, so each test pairs construction with stop().
 */
package tasty.follow.net;

import com.dough.net.HttpClient;
import com.dough.net.InvalidSessionHandler;
import com.dough.net.JsonArrayResponseConverter;
import com.dough.net.JsonResponseConverter;
import com.dough.util.DoughLoggerFactory;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import tasty.follow.config.FollowFeedEnvironment;

/**
 * Answers for the service on loopback and keeps the last request it got.
 */
public class EchoServer {

    /**
     * The reply defaults to an empty JSON object and the status to 200, so a client that parses
     * JSON succeeds unless a test changes them. The fields are volatile because the handler writes
     * them on the server's dispatcher thread while the test thread reads them.
     */
    public volatile String method, path, body, reply = "{}";
    public volatile List<String> query;
    public volatile Headers headers;
    public volatile int status = 200;
    private final HttpServer server;

    public EchoServer() throws IOException {
        // Port 0 lets the system pick a free port. Binding to loopback keeps the server off other
        // interfaces.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String rawQuery = exchange.getRequestURI().getRawQuery();
            // The raw query is split on '&' before decoding, so an encoded '&' inside a value
            // cannot split it; "traders%5B%5D=Ann" becomes "traders[]=Ann". A request without a
            // query records an empty list, never null.
            query = null == rawQuery ? List.of() : Arrays.stream(rawQuery.split("&")).map(part -> URLDecoder.decode(part, StandardCharsets.UTF_8)).toList();
            headers = exchange.getRequestHeaders();
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            path = exchange.getRequestURI().getPath();
            method = exchange.getRequestMethod();
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells the exchange that no body follows, which is what an empty reply
            // needs; 0 would mean chunked encoding instead.
            exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
    }

    public FollowHttpClient client(String basePath, FollowSession session) {
        // The URL is built from the bound port, with basePath appended as given, so "/b" prefixes
        // every request path and "" adds nothing.
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + basePath;
        return new FollowHttpClient(new FollowFeedEnvironment(url, null), new HttpClient(), new JsonResponseConverter(),
                new JsonArrayResponseConverter(), session, new InvalidSessionHandler(), new DoughLoggerFactory());
    }

    public void stop() {
        server.stop(0);
    }
}

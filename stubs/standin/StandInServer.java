// Stand-in for the servers the app talks to (its content API, the online config host and the ad
// server), none of which can be reached here. It serves their paths on 127.0.0.1 from a small data
// set of its own; the app is pointed at it with the "mfts.server" system property (HttpManager).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {
    private final HttpServer server;
    /** Paths (with query) of every request served, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** The ad reports received, decoded: "show:AdId" or "click:AdId". */
    public final List<String> reports = Collections.synchronizedList(new ArrayList<>());
    /** Whether the online config turns the ads on (for the channel and version the app checks). */
    public volatile boolean adsOn;
    /** Whether the online config is answered with text that does not decrypt. */
    public volatile boolean configUndecodable;
    /** The ad channel the online config names: 0 the ad system's own list, 2 the third-party ad host. */
    public volatile int adChannel;
    /** Whether the ad list and the third-party ad host answer text that does not decode. */
    public volatile boolean adsUndecodable;

    private StandInServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on a free port of 127.0.0.1. */
    public static StandInServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        StandInServer standIn = new StandInServer(http);
        http.createContext("/", standIn::handle);
        http.start();
        return standIn;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** A novel gets one more chapter (its table of contents and latest chapter grow). */
    public void publishChapter(String bookId) {
        NovelData.find(bookId).chapters++;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(exchange.getRequestURI().toString());
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            query.putAll(parse(new String(readAll(exchange), StandardCharsets.UTF_8)));
        }
        Reply reply;
        try {
            reply = AdRoutes.reply(this, url(), path, query);
            if (reply == null) {
                reply = Routes.reply(url(), path, query);
            }
        } catch (Exception e) {
            reply = new Reply(500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (reply == null) {
            reply = new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        return exchange.getRequestBody().readAllBytes();
    }

    static Map<String, String> parse(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return map;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** One answer: status, content type and body. */
    static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(Object json) {
            return new Reply(200, "application/json; charset=utf-8", Json.write(json).getBytes(StandardCharsets.UTF_8));
        }
    }
}

// Stand-in for the follow-feed web service and its STOMP stream, on loopback: serves stubs/follow-feed.json over a JDK HttpServer
// and publishes trade events through an embedded ActiveMQ broker. Not the real service.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import jakarta.jms.Connection;
import jakarta.jms.Session;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;


import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.broker.TransportConnector;
import org.apache.activemq.command.ActiveMQTopic;
import org.json.JSONArray;
import org.json.JSONObject;

public class FollowFeedServer implements AutoCloseable {

    /**
     * Each request the service answered, as its path and decoded query.
     */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final JSONObject data;
    private final BrokerService broker = new BrokerService();
    private final TransportConnector stomp;
    private final Connection connection;
    private final HttpServer http;

    public FollowFeedServer() throws Exception {
        data = new JSONObject(Files.readString(Path.of("stubs", "follow-feed.json")));
        broker.setBrokerName("follow-feed-" + System.nanoTime());
        broker.setPersistent(false);
        broker.setUseJmx(false);
        stomp = broker.addConnector("stomp://127.0.0.1:0");
        broker.start();
        connection = new ActiveMQConnectionFactory("vm://" + broker.getBrokerName() + "?create=false").createConnection();
        connection.start();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/api/", this::handle);
        http.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String getStompUrl() throws Exception {
        return "tcp://127.0.0.1:" + stomp.getConnectUri().getPort();
    }

    /**
     * Stores the order and publishes its trader's event on /topic/traders, and on
     * /topic/bob.<slug> for a premium trader.
     */
    public void addPublicOrder(JSONObject order) throws Exception {
        data.getJSONArray("public_orders").put(order);
        JSONObject trader = trader(order.getString("trader_id"));
        String event = new JSONObject().put("trader_id", trader.get("id")).put("order_id", order.get("id")).toString();
        Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        session.createProducer(new ActiveMQTopic("traders")).send(session.createTextMessage(event));
        if (trader.getBoolean("is_premium")) {
            session.createProducer(new ActiveMQTopic("bob." + trader.getString("slug"))).send(session.createTextMessage(event));
        }
        session.close();
    }

    @Override
    public void close() throws Exception {
        http.stop(0);
        connection.close();
        broker.stop();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        List<String[]> query = new ArrayList<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : null == rawQuery ? new String[0] : rawQuery.split("&")) {
            String[] nameValue = URLDecoder.decode(pair.replace("=", "\u0000"), StandardCharsets.UTF_8).split("\u0000", 2);
            query.add(new String[] {nameValue[0], nameValue.length > 1 ? nameValue[1] : ""});
        }
        requests.add(path + (query.isEmpty() ? "" : "?" + URLDecoder.decode(rawQuery, StandardCharsets.UTF_8)));

        JSONObject body = null;
        if (path.equals("/api/traders")) {
            body = new JSONObject().put("traders", data.getJSONArray("traders"));
        } else if (path.equals("/api/user")) {
            body = data.getJSONObject("users").optJSONObject(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")));
        } else if (path.equals("/api/public_orders")) {
            body = new JSONObject().put("public_orders", publicOrders(query));
        }
        byte[] bytes = (null == body ? "{\"error\":\"not found or not signed in\"}" : body.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(null == body ? (path.equals("/api/user") ? 401 : 404) : 200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private JSONArray publicOrders(List<String[]> query) {
        Predicate<JSONObject> filter = order -> true;
        List<String> traders = new ArrayList<>();
        List<String> symbols = new ArrayList<>();
        for (String[] parameter : query) {
            String value = parameter[1];
            switch (parameter[0]) {
                case "traders[]" -> traders.add(value);
                case "underlying_symbols[]" -> symbols.add(value);
                case "attrs[open_close]" -> filter = filter.and(order -> legs(order, leg -> value.equals(leg.optString("open_close"))));
                case "attrs[is_earnings_play]" -> filter = filter.and(order -> order.optBoolean("is_earnings_play") == Boolean.parseBoolean(value));
                case "attrs[date_range][from]" -> filter = filter.and(order -> !executedAt(order).isBefore(rfc1123(value)));
                case "attrs[date_range][to]" -> filter = filter.and(order -> !executedAt(order).isAfter(rfc1123(value)));
                case "strategy" -> filter = filter.and(order -> value.equalsIgnoreCase(order.optString("strategy")));
            }
        }
        Predicate<JSONObject> matches = filter
                .and(order -> traders.isEmpty() || traders.contains(trader(order.getString("trader_id")).getString("name")))
                .and(order -> symbols.isEmpty() || legs(order, leg -> symbols.contains(leg.optString("underlying_symbol"))));
        JSONArray orders = new JSONArray();
        data.getJSONArray("public_orders").forEach(order -> {
            if (matches.test((JSONObject) order)) orders.put(order);
        });
        return orders;
    }

    private JSONObject trader(String id) {
        for (Object trader : data.getJSONArray("traders")) {
            if (String.valueOf(((JSONObject) trader).get("id")).equals(id)) return (JSONObject) trader;
        }
        throw new IllegalArgumentException("no trader " + id);
    }

    private static boolean legs(JSONObject order, Predicate<JSONObject> test) {
        for (Object leg : order.getJSONArray("order_legs")) {
            if (test.test((JSONObject) leg)) return true;
        }
        return false;
    }

    private static Instant executedAt(JSONObject order) {
        return OffsetDateTime.parse(order.getString("executed_at")).toInstant();
    }

    private static Instant rfc1123(String date) {
        return OffsetDateTime.parse(date, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant();
    }
}

// Stand-in for the com.dough library: a STOMP client over TCP through activemq-stomp, whose reader thread hands each MESSAGE to its subscription.
package com.dough.net;

import com.dough.util.DoughLogger;
import com.dough.util.DoughLoggerFactory;
import com.dough.util.RequestState;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.activemq.transport.stomp.StompConnection;
import org.apache.activemq.transport.stomp.StompFrame;

public class StompStreamer {

    private final URI uri;
    private final String username;
    private final String password;
    private final DoughLogger logger;
    private final Map<String, StompSubscription> subscriptions = new ConcurrentHashMap<>();
    private final Map<String, CountDownLatch> receipts = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger();
    private volatile StompConnection connection;

    StompStreamer(String url, String username, String password, Class<?> owner) {
        this.uri = URI.create(url);
        this.username = username;
        this.password = password;
        this.logger = new DoughLoggerFactory().getLogger(owner);
    }

    /**
     * Opens the connection unless it is open. This replacement does not reconnect a lost one.
     */
    public synchronized RequestState connect(boolean autoReconnect) {
        RequestState state = new RequestState();
        if (null == connection) {
            try {
                StompConnection opened = new StompConnection();
                opened.open(uri.getHost(), uri.getPort());
                opened.connect(username, password);
                connection = opened;
                Thread reader = new Thread(() -> read(opened), "stomp-reader");
                reader.setDaemon(true);
                reader.start();
            } catch (Exception e) {
                state.setErrorMessage(null == e.getMessage() ? e.toString() : e.getMessage());
                return state;
            }
        }
        state.setLoaded();
        return state;
    }

    /**
     * Returns once the broker has confirmed the subscription.
     */
    public synchronized StompSubscription subscribe(String topic) {
        StompSubscription subscription = new StompSubscription(String.valueOf(nextId.incrementAndGet()), topic);
        CountDownLatch receipt = new CountDownLatch(1);
        receipts.put(subscription.id, receipt);
        subscriptions.put(subscription.id, subscription);
        try {
            connection.subscribe(topic, "auto", new HashMap<>(Map.of("id", subscription.id, "receipt", subscription.id)));
            receipt.await(5, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IllegalStateException("subscribe " + topic, e);
        }
        return subscription;
    }

    public synchronized void unsubscribe(StompSubscription subscription) {
        subscriptions.remove(subscription.id);
        try {
            connection.unsubscribe(subscription.topic, new HashMap<>(Map.of("id", subscription.id)));
        } catch (Exception e) {
            logger.warn("unsubscribe " + subscription.topic + ": " + e);
        }
    }

    public synchronized void shutdown() {
        StompConnection closing = connection;
        connection = null;
        subscriptions.clear();
        if (null == closing) return;
        try {
            closing.disconnect();
            closing.close();
        } catch (Exception e) {
            logger.warn("shutdown: " + e);
        }
    }

    private void read(StompConnection opened) {
        try {
            while (opened == connection) {
                StompFrame frame = opened.receive(0);
                if (frame.getAction().equals("MESSAGE")) {
                    StompSubscription subscription = subscriptions.get(frame.getHeaders().get("subscription"));
                    if (null != subscription) subscription.onMessage(frame.getBody());
                } else if (frame.getAction().equals("RECEIPT")) {
                    receipts.remove(frame.getHeaders().get("receipt-id")).countDown();
                }
            }
        } catch (Exception e) {
            if (opened == connection) logger.warn("stream lost: " + e);
        }
    }
}

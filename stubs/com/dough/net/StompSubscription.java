// Stand-in for the com.dough library: one subscription of a StompStreamer, handing each message body to its listener.
package com.dough.net;

import java.util.function.Consumer;

public class StompSubscription {

    final String id;
    final String topic;
    private volatile Consumer<String> messageListener = body -> { };

    StompSubscription(String id, String topic) {
        this.id = id;
        this.topic = topic;
    }

    public void setMessageListener(Consumer<String> messageListener) {
        this.messageListener = messageListener;
    }

    void onMessage(String body) {
        messageListener.accept(body);
    }
}

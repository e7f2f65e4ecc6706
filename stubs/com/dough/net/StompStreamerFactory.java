// Stand-in for the com.dough library: makes STOMP streamers.
package com.dough.net;

public class StompStreamerFactory {

    public StompStreamer create(String url, String username, String password, Class<?> owner) {
        return new StompStreamer(url, username, password, owner);
    }
}

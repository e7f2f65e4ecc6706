// Stand-in for the com.dough library: held by the HTTP client for a session the service no longer accepts.
package com.dough.net;

public class InvalidSessionHandler {
}

// Stand-in for the com.dough library: decides whether a request's exception reaches its target.
package com.dough.net;

public interface HttpExceptionHandler {
    boolean onException(Object request, Object exception, String message);
}

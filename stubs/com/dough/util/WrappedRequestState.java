// Stand-in for the com.dough library: a request state that carries the value the request gave.
package com.dough.util;

public class WrappedRequestState<T> extends RequestState {

    private volatile T value;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}

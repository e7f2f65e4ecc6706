// Stand-in for the com.dough library: the state of a request, pending until it is loaded or fails.
package com.dough.util;

import java.util.ArrayList;
import java.util.List;

public class RequestState {

    public interface CompleteListener {
        void onComplete(RequestState requestState);
    }

    private final List<CompleteListener> completeListeners = new ArrayList<>();
    private boolean loaded;
    private String errorMessage;
    private int statusCode;

    public static RequestState error(String errorMessage) {
        RequestState requestState = new RequestState();
        requestState.setErrorMessage(errorMessage);
        return requestState;
    }

    public synchronized boolean isLoaded() {
        return loaded;
    }

    public synchronized boolean isError() {
        return null != errorMessage;
    }

    public synchronized String getErrorMessage() {
        return errorMessage;
    }

    public synchronized int getStatusCode() {
        return statusCode;
    }

    public void setLoaded() {
        complete(true, null, 0);
    }

    public void setErrorMessage(String errorMessage) {
        setErrorMessage(errorMessage, 0);
    }

    public void setErrorMessage(String errorMessage, int statusCode) {
        complete(false, null == errorMessage ? "error" : errorMessage, statusCode);
    }

    /**
     * Takes the outcome of the other request, now or once it completes.
     */
    public void syncWithAnotherRequest(RequestState other) {
        other.addCompleteListener(rs -> complete(rs.isLoaded(), rs.getErrorMessage(), rs.getStatusCode()));
    }

    /**
     * Runs the listener once this request completes, at once when it already has.
     */
    public void addCompleteListener(CompleteListener listener) {
        synchronized (this) {
            if (!loaded && null == errorMessage) {
                completeListeners.add(listener);
                return;
            }
        }
        listener.onComplete(this);
    }

    private void complete(boolean loaded, String errorMessage, int statusCode) {
        List<CompleteListener> listeners;
        synchronized (this) {
            this.loaded = loaded;
            this.errorMessage = errorMessage;
            this.statusCode = statusCode;
            listeners = new ArrayList<>(completeListeners);
            completeListeners.clear();
        }
        for (CompleteListener listener : listeners) {
            listener.onComplete(this);
        }
    }
}

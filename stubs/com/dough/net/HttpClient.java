// Stand-in for the com.dough library: synchronous HTTP over java.net.http; a callback has run when a call returns.
package com.dough.net;

import com.dough.util.URLUtil;
import com.dough.util.WrappedRequestState;

import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;
import java.util.function.Function;

public class HttpClient {

    public interface Callback<S> {
        void onSuccess(S responseBody);

        void onFailed(Object request, int statusCode, String status, String error, Headers headers);

        void onException(Object request, Object exception, String message);
    }

    private final java.net.http.HttpClient client = java.net.http.HttpClient.newHttpClient();

    public <S> void get(String url, RequestParameters parameters, Function<String, S> converter, Callback<S> callback) {
        send("GET", url, parameters, converter, callback);
    }

    public <S> WrappedRequestState<S> getAsync(String url, RequestParameters parameters, Function<String, S> converter) {
        return sendAsync("GET", url, parameters, converter);
    }

    public <S> void delete(String url, RequestParameters parameters, Function<String, S> converter, Callback<S> callback) {
        send("DELETE", url, parameters, converter, callback);
    }

    public <S> void put(String url, RequestParameters parameters, Function<String, S> converter, Callback<S> callback) {
        send("PUT", url, parameters, converter, callback);
    }

    public <S> void formPost(String url, RequestParameters parameters, Function<String, S> converter, Callback<S> callback) {
        send("POST", url, parameters, converter, callback);
    }

    public <S> void jsonPost(String url, JsonRequestParameters parameters, Function<String, S> converter, Callback<S> callback) {
        send("POST", url, parameters, converter, callback);
    }

    public <S> WrappedRequestState<S> jsonPostAsync(String url, JsonRequestParameters parameters, Function<String, S> converter) {
        return sendAsync("POST", url, parameters, converter);
    }

    public <S> void jsonPut(String url, JsonRequestParameters parameters, Function<String, S> converter, Callback<S> callback) {
        send("PUT", url, parameters, converter, callback);
    }

    private <S> WrappedRequestState<S> sendAsync(String method, String url, RequestParameters parameters, Function<String, S> converter) {
        WrappedRequestState<S> state = new WrappedRequestState<>();
        send(method, url, parameters, converter, new Callback<S>() {
            public void onSuccess(S responseBody) {
                state.setValue(responseBody);
                state.setLoaded();
            }

            public void onFailed(Object request, int statusCode, String status, String error, Headers headers) {
                state.setErrorMessage(error, statusCode);
            }

            public void onException(Object request, Object exception, String message) {
                state.setErrorMessage(message);
            }
        });
        return state;
    }

    /**
     * GET and DELETE send the parameters in the query, the others in the body.
     */
    private <S> void send(String method, String url, RequestParameters parameters, Function<String, S> converter, Callback<S> callback) {
        boolean inQuery = method.equals("GET") || method.equals("DELETE");
        HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create(inQuery ? URLUtil.toQueryUrl(url, parameters) : url));
        for (Map.Entry<String, String> header : parameters.getHeaders()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (inQuery) {
            builder.method(method, HttpRequest.BodyPublishers.noBody());
        } else {
            builder.header("Content-Type", parameters.getContentType());
            builder.method(method, HttpRequest.BodyPublishers.ofString(parameters.getBody()));
        }
        HttpRequest request = builder.build();
        HttpResponse<String> response;
        S body;
        try {
            response = client.send(request, HttpResponse.BodyHandlers.ofString());
            if (response.statusCode() / 100 != 2) {
                String status = "HTTP " + response.statusCode();
                callback.onFailed(request, response.statusCode(), status, response.body().isEmpty() ? status : response.body(), new Headers(response.headers().map()));
                return;
            }
            body = converter.apply(response.body());
        } catch (Exception e) {
            callback.onException(request, e, null == e.getMessage() ? e.toString() : e.getMessage());
            return;
        }
        callback.onSuccess(body);
    }
}

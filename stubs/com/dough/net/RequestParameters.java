// Stand-in for the com.dough library: the query or form parameters and the headers of a request.
package com.dough.net;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class RequestParameters {

    private final List<Map.Entry<String, String>> parameters;
    private final List<Map.Entry<String, String>> headers = new ArrayList<>();

    public RequestParameters() {
        this(new ArrayList<>());
    }

    public RequestParameters(List<Map.Entry<String, String>> parameters) {
        this.parameters = new ArrayList<>(parameters);
    }

    public void add(String name, String value) {
        parameters.add(new AbstractMap.SimpleEntry<>(name, value));
    }

    public void add(String name, boolean value) {
        add(name, String.valueOf(value));
    }

    public void addHeader(String name, String value) {
        headers.add(new AbstractMap.SimpleEntry<>(name, value));
    }

    public List<Map.Entry<String, String>> getHeaders() {
        return headers;
    }

    public String toQueryString() {
        return parameters.stream()
                .map(p -> encode(p.getKey()) + "=" + encode(p.getValue()))
                .collect(Collectors.joining("&"));
    }

    String getBody() {
        return toQueryString();
    }

    String getContentType() {
        return "application/x-www-form-urlencoded";
    }

    private static String encode(String text) {
        return URLEncoder.encode(null == text ? "" : text, StandardCharsets.UTF_8);
    }
}

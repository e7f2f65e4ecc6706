// Stand-in for the com.dough library: request parameters whose body is JSON.
package com.dough.net;

import com.dough.json.JsonBuilder;

public class JsonRequestParameters extends RequestParameters {

    private final JsonBuilder json;

    public JsonRequestParameters(JsonBuilder json) {
        this.json = json;
    }

    @Override
    String getBody() {
        return json.toString();
    }

    @Override
    String getContentType() {
        return "application/json";
    }
}

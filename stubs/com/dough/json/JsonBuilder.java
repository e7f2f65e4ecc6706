// Stand-in for the com.dough library: builds a JSON object through org.json.
package com.dough.json;

import org.json.JSONObject;

public class JsonBuilder {

    private final JSONObject json = new JSONObject();

    public JsonBuilder add(String key, Object value) {
        json.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}

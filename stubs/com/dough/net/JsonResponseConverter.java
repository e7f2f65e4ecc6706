// Stand-in for the com.dough library: reads a response body as a JSON object.
package com.dough.net;

import com.dough.mapping.SourceHelper;

import java.util.function.Function;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResponseConverter implements Function<String, SourceHelper> {

    @Override
    public SourceHelper apply(String body) {
        try {
            return new SourceHelper(body.isBlank() ? new JSONObject() : new JSONObject(body));
        } catch (JSONException e) {
            throw new DoughParseException(e.getMessage());
        }
    }
}

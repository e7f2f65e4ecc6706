// Stand-in for the com.dough library: reads a response body as a JSON array.
package com.dough.net;

import com.dough.mapping.SourceArrayHelper;

import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonArrayResponseConverter implements Function<String, SourceArrayHelper> {

    @Override
    public SourceArrayHelper apply(String body) {
        try {
            return new SourceArrayHelper(new JSONArray(body));
        } catch (JSONException e) {
            throw new DoughParseException(e.getMessage());
        }
    }
}

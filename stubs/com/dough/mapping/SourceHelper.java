// Stand-in for the com.dough library: typed reads of a JSON object through org.json.
package com.dough.mapping;

import com.dough.net.DoughParseException;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONObject;

public class SourceHelper implements RawAccessible {

    private final JSONObject json;

    public SourceHelper(JSONObject json) {
        this.json = json;
    }

    public String get(String key) {
        Object value = json.opt(key);
        return null == value || JSONObject.NULL.equals(value) ? null : value.toString();
    }

    public String getString(String key) {
        return get(key);
    }

    public double getDouble(String key) {
        return parse(key, Double::parseDouble, 0.0);
    }

    public boolean getBoolean(String key) {
        return parse(key, value -> {
            if (!value.equals("true") && !value.equals("false")) throw new IllegalArgumentException();
            return Boolean.parseBoolean(value);
        }, false);
    }

    public Date getDateTime(String key) {
        return parse(key, value -> Date.from(OffsetDateTime.parse(value).toInstant()), null);
    }

    public Date getDate(String key) {
        return parse(key, value -> Date.from(LocalDate.parse(value).atStartOfDay(ZoneId.systemDefault()).toInstant()), null);
    }

    public BigDecimal getQuantity(String key) {
        return parse(key, BigDecimal::new, null);
    }

    public Iterable<SourceHelper> getChildren(String key) {
        return children(json.optJSONArray(key));
    }

    static List<SourceHelper> children(JSONArray array) {
        List<SourceHelper> children = new ArrayList<>();
        for (int i = 0; null != array && i < array.length(); i++) {
            JSONObject child = array.optJSONObject(i);
            if (null == child) throw new DoughParseException("not an object at " + i);
            children.add(new SourceHelper(child));
        }
        return children;
    }

    private <T> T parse(String key, Function<String, T> parser, T absent) {
        String value = get(key);
        if (null == value) return absent;
        try {
            return parser.apply(value);
        } catch (RuntimeException e) {
            throw new DoughParseException("malformed " + key + ": " + value);
        }
    }
}

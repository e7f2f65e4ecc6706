// Stand-in for the com.dough library: the objects of a JSON array body.
package com.dough.mapping;

import java.util.Iterator;

import org.json.JSONArray;

public class SourceArrayHelper implements RawAccessible, Iterable<SourceHelper> {

    private final JSONArray json;

    public SourceArrayHelper(JSONArray json) {
        this.json = json;
    }

    @Override
    public Iterator<SourceHelper> iterator() {
        return SourceHelper.children(json).iterator();
    }
}

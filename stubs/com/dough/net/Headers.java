// Stand-in for the com.dough library: the headers of a response.
package com.dough.net;

import java.util.List;
import java.util.Map;

public class Headers {

    public final Map<String, List<String>> values;

    public Headers(Map<String, List<String>> values) {
        this.values = values;
    }
}

// Stand-in for the com.dough library: fills a request's target from its response body.
package com.dough.util;

public interface RequestStateParser<T, S> {
    void parse(T target, S source);
}

// Stand-in for the com.dough library: hands out loggers.
package com.dough.util;

public class DoughLoggerFactory {

    public DoughLogger getLogger(Class<?> owner) {
        return new DoughLogger(owner);
    }
}

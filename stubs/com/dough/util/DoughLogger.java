// Stand-in for the com.dough library: a logger over java.util.logging.
package com.dough.util;

import java.util.logging.Logger;

public class DoughLogger {

    private final Logger logger;

    DoughLogger(Class<?> owner) {
        this.logger = Logger.getLogger(owner.getName());
    }

    public void info(String message) {
        logger.info(message);
    }

    public void warn(String message) {
        logger.warning(message);
    }
}

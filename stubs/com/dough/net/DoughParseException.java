// Stand-in for the com.dough library: a response body that cannot be read.
package com.dough.net;

import com.dough.util.RequestState;
import com.dough.util.RequestStateParser;

public class DoughParseException extends RuntimeException {

    public DoughParseException(String message) {
        super(message);
    }

    /**
     * A parse failure becomes the target's error.
     */
    public static <T extends RequestState, S> void runParse(RequestStateParser<T, S> parser, T target, S body) {
        try {
            parser.parse(target, body);
        } catch (DoughParseException e) {
            target.setErrorMessage(e.getMessage());
        }
    }
}

// Stand-in for the com.dough library: call or put.
package com.dough.trade.model;

import com.dough.net.DoughParseException;

public enum OptionType {
    CALL, PUT;

    public static OptionType parse(String code) {
        if (null == code || code.isBlank()) {
            return null;
        }
        switch (code.trim().toUpperCase()) {
            case "C": case "CALL": return CALL;
            case "P": case "PUT": return PUT;
        }
        throw new DoughParseException("Bad option type: " + code);
    }
}

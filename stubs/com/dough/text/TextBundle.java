// Stand-in for the com.dough library: short labels for order actions.
package com.dough.text;

import com.dough.trade.model.Action;

public enum TextBundle {
    SECURITY_PILL;

    public String getNestedText(Action action) {
        if (null == action) {
            return "";
        }
        return switch (action) {
            case BUY_TO_OPEN -> "BTO";
            case BUY_TO_CLOSE -> "BTC";
            case SELL_TO_OPEN -> "STO";
            case SELL_TO_CLOSE -> "STC";
            case ALLOCATE -> "ALLOC";
            default -> "";
        };
    }
}

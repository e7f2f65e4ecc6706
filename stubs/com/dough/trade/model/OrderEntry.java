// Stand-in for the com.dough library: an order seen through its leg actions.
package com.dough.trade.model;

import java.util.List;

public class OrderEntry {
    private final List<Action> legs;

    public OrderEntry(Action... legActions) { legs = List.of(legActions); }

    public boolean isClosing() {
        return !legs.isEmpty() && legs.stream().allMatch(a -> a == Action.BUY_TO_CLOSE || a == Action.SELL_TO_CLOSE);
    }

    public boolean isRolling() {
        return (legs.contains(Action.BUY_TO_CLOSE) || legs.contains(Action.SELL_TO_CLOSE))
                && (legs.contains(Action.BUY_TO_OPEN) || legs.contains(Action.SELL_TO_OPEN));
    }
}

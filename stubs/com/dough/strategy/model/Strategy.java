// Stand-in for the com.dough library: option strategies with display names.
package com.dough.strategy.model;

public enum Strategy {
    NONE("None"), VERTICAL("Vertical"), IRON_CONDOR("Iron Condor"), STRANGLE("Strangle"), STRADDLE("Straddle"),
    BUTTERFLY("Butterfly"), CALENDAR("Calendar"), COVERED_CALL("Covered Call");

    private final String description;

    Strategy(String description) { this.description = description; }

    public String getDescription() { return description; }
}

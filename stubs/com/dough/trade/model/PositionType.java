// Stand-in for the com.dough library: long or short position.
package com.dough.trade.model;

public enum PositionType { LONG, SHORT }

// Stand-in for the com.dough library: the action of an order leg.
package com.dough.trade.model;

public enum Action { INVALID, ALLOCATE, BUY_TO_OPEN, BUY_TO_CLOSE, SELL_TO_OPEN, SELL_TO_CLOSE }

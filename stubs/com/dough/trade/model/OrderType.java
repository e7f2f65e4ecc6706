// Stand-in for the com.dough library: order price types.
package com.dough.trade.model;

public enum OrderType { MARKET, LIMIT, NET_CREDIT, NET_DEBIT, STOP_MARKET, STOP_LIMIT, NOTIONAL_MARKET, EXERCISE, LIQUIDITY_ALLOCATION }

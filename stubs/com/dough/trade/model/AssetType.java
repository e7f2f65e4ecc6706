// Stand-in for the com.dough library: kinds of tradable assets.
package com.dough.trade.model;

import com.dough.net.DoughParseException;

public enum AssetType {
    EQUITY, OPTION, FUTURE, FUTURE_OPTION, CRYPTOCURRENCY, LIQUIDITY_POOL;

    public static AssetType parse(String code) {
        try {
            return valueOf(code.trim().toUpperCase().replaceAll("[ -]", "_"));
        } catch (RuntimeException e) {
            throw new DoughParseException("Bad asset type: " + code);
        }
    }

    public boolean isFuturesOption() { return this == FUTURE_OPTION; }

    public boolean isLiquidityPool() { return this == LIQUIDITY_POOL; }
}

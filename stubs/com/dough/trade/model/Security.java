// Stand-in for the com.dough library: a tradable security, plain or option.
package com.dough.trade.model;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Objects;

public class Security {
    private final String symbol, underlyingSymbol;
    private final AssetType assetType;
    private final LocalDate expirationDate;
    private final OptionType optionType;
    private final BigDecimal strikePrice;

    public Security(String symbol, AssetType assetType) {
        this(symbol, assetType, symbol, null, null, null);
    }

    public Security(String symbol, AssetType assetType, String underlyingSymbol, LocalDate expirationDate,
                    OptionType optionType, BigDecimal strikePrice) {
        this.symbol = symbol;
        this.assetType = assetType;
        this.underlyingSymbol = underlyingSymbol;
        this.expirationDate = expirationDate;
        this.optionType = optionType;
        this.strikePrice = strikePrice;
    }

    public String getSymbol() { return symbol; }
    public AssetType getAssetType() { return assetType; }
    public String getUnderlyingSymbol() { return underlyingSymbol; }
    public LocalDate getExpirationDate() { return expirationDate; }
    public OptionType getOptionType() { return optionType; }
    public BigDecimal getStrikePrice() { return strikePrice; }

    @Override
    public boolean equals(Object o) {
        return o instanceof Security s && Objects.equals(symbol, s.symbol) && assetType == s.assetType;
    }

    @Override
    public int hashCode() { return Objects.hash(symbol, assetType); }
}

// Stand-in for the com.dough library: reads OCC option symbols ("SPY   261218C00450000").
package com.dough.trade.util;

import com.dough.net.DoughParseException;
import com.dough.trade.model.*;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TwSymbolUtil {
    public static final TwSymbolUtil INSTANCE = new TwSymbolUtil();

    private static final Pattern OCC = Pattern.compile("(\\S.{5})(\\d{6})([CP])(\\d{8})");

    public Security parse(String symbol) {
        if (null == symbol || symbol.isBlank()) {
            return null;
        }
        return OCC.matcher(symbol).matches() ? toSecurity(symbol, AssetType.OPTION) : new Security(symbol, AssetType.EQUITY);
    }

    public static Security toSecurity(String symbol, AssetType assetType) {
        if (assetType != AssetType.OPTION) {
            return new Security(symbol, assetType);
        }
        Matcher m = OCC.matcher(symbol);
        try {
            if (!m.matches()) throw new IllegalArgumentException();
            return new Security(symbol, assetType, m.group(1).trim(),
                    LocalDate.parse(m.group(2), DateTimeFormatter.ofPattern("yyMMdd")),
                    OptionType.parse(m.group(3)), new BigDecimal(m.group(4)).movePointLeft(3));
        } catch (RuntimeException e) {
            throw new DoughParseException("Bad option symbol: " + symbol);
        }
    }
}

// Stand-in for the com.dough library: reads "SPY_121826C450" option symbols.
package com.dough.tda.util;

import com.dough.net.DoughParseException;
import com.dough.trade.model.*;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TdaSymbolUtil {
    private static final Pattern TDA = Pattern.compile("(\\S+)_(\\d{6})([CP])(\\d+(\\.\\d+)?)");

    public static Security toSecurity(String symbol, AssetType assetType) {
        if (!symbol.contains("_")) {
            return new Security(symbol, assetType);
        }
        Matcher m = TDA.matcher(symbol);
        try {
            if (!m.matches()) throw new IllegalArgumentException();
            return new Security(symbol, assetType, m.group(1),
                    LocalDate.parse(m.group(2), DateTimeFormatter.ofPattern("MMddyy")),
                    OptionType.parse(m.group(3)), new BigDecimal(m.group(4)));
        } catch (RuntimeException e) {
            throw new DoughParseException("Bad option symbol: " + symbol);
        }
    }
}

// Stand-in for the com.dough library: display text for a security's fields.
package com.dough.text;

import com.dough.trade.model.AssetType;
import com.dough.trade.model.Security;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Locale;

public class SecurityFormatter {

    public static String daysToExpiration(Security s) {
        return null == s || null == s.getExpirationDate() ? ""
                : ChronoUnit.DAYS.between(LocalDate.now(), s.getExpirationDate()) + "d";
    }

    public static String expirationDate(Security s) {
        return null == s || null == s.getExpirationDate() ? ""
                : s.getExpirationDate().format(DateTimeFormatter.ofPattern("MMM d", Locale.US));
    }

    public static String callOrPutShort(Security s) {
        return null == s || null == s.getOptionType() ? "" : s.getOptionType().name().substring(0, 1);
    }

    public static String strikePrice(Security s) {
        return null == s || null == s.getStrikePrice() ? "" : s.getStrikePrice().stripTrailingZeros().toPlainString();
    }

    public static String unitDescription(Security s) {
        if (null == s) {
            return "";
        }
        AssetType t = s.getAssetType();
        return t == AssetType.OPTION || t == AssetType.FUTURE_OPTION ? "contracts" : t == AssetType.EQUITY ? "shares" : "units";
    }
}

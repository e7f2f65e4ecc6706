// Stand-in for the com.dough library: signed quantity text.
package com.dough.trade.util;

import com.dough.trade.model.PositionType;
import com.dough.trade.model.Security;

import java.math.BigDecimal;

public class DataFormatUtil {

    public static String quantity(BigDecimal quantity, PositionType positionType, Security security) {
        if (null == quantity) {
            return "";
        }
        return (positionType == PositionType.SHORT ? "-" : "+") + quantity.stripTrailingZeros().toPlainString();
    }
}

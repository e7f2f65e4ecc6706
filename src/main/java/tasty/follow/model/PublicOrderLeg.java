/*
 * One leg of a public order, bound for life to the security it was created with, which is its
 * identity inside PublicOrder. All other fields are set after creation. The quantity is a
 * BigDecimal that may stay null, and the position type is worked out from the action each time it
 * is asked for.
 */
package tasty.follow.model;

import com.dough.trade.model.Action;
import com.dough.trade.model.OptionType;
import com.dough.trade.model.PositionType;
import com.dough.trade.model.Security;

import java.math.BigDecimal;
import java.util.Date;

public class PublicOrderLeg {

    private final Security security;
    private String id;
    private String underlyingSymbol;
    private Action action;
    private BigDecimal quantity;
    private double price;
    private double strikePrice;
    private Date expirationDate;
    private OptionType optionType;

    public PublicOrderLeg(Security security) {
        this.security = security;
    }

    public Security getSecurity() {
        return security;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUnderlyingSymbol() {
        return underlyingSymbol;
    }

    public void setUnderlyingSymbol(String underlyingSymbol) {
        this.underlyingSymbol = underlyingSymbol;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setStrikePrice(double strikePrice) {
        this.strikePrice = strikePrice;
    }

    public void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setOptionType(OptionType optionType) {
        this.optionType = optionType;
    }

    /**
     * A selling leg is short, any other long.
     */
    public PositionType getPositionType() {
        // A null action counts as long, and so does any buying action; only SELL_TO_OPEN and
        // SELL_TO_CLOSE are short.
        return action == Action.SELL_TO_OPEN || action == Action.SELL_TO_CLOSE ? PositionType.SHORT : PositionType.LONG;
    }
}

/*
 * Mutable model of one public order from the follow feed: its legs, comments, times, trader and
 * price figures. findOrCreateLegBySecurity keeps legs unique by security, so a parser can fill leg
 * fields one security at a time and always get the same leg back. Cost is not computed when read.
 * setCost derives it from the order type, price, notional value, underlying security and first
 * leg, so it must be called after those are set, or getCost returns a stale value or zero.
 */
package tasty.follow.model;

import com.dough.trade.model.AssetType;
import com.dough.trade.model.OrderType;
import com.dough.trade.model.Security;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import tasty.common.Percent;

public class PublicOrder {

    /**
     * Legs stay in insertion order, and only the first leg drives setCost.
     */
    private final List<PublicOrderLeg> legs = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    private String id;
    private OrderType orderType;
    private Date executedAt;
    private Date placedAt;
    private Date filledAt;
    private String traderId;
    private String reason;
    private double price;
    private double underlyingPrice;
    private String underlyingPriceString;
    private Percent probabilityOfProfit;
    private Percent ivRank;
    private double returnOnCapital;
    private double extrinsicValue;
    private boolean earningsPlay;
    private boolean hedge;
    private boolean scalpTrade;
    private String strategy;
    private double notionalValue;
    private Security underlyingSecurity;
    private Date lastCommentPostedAt;
    private double cost;

    /**
     * Legs of one security are one leg.
     */
    public PublicOrderLeg findOrCreateLegBySecurity(Security security) {
        // A linear search using Objects.equals, so a null security matches a leg that was created
        // with null.
        for (PublicOrderLeg leg : legs) {
            if (Objects.equals(leg.getSecurity(), security)) return leg;
        }
        PublicOrderLeg leg = new PublicOrderLeg(security);
        legs.add(leg);
        return leg;
    }

    public List<PublicOrderLeg> getLegs() {
        return legs;
    }

    /**
     * Takes the symbol from the first leg that has either its own underlying symbol or a security,
     * and the leg's own symbol wins over the security's. Returns null when there are no legs or
     * when no leg has either.
     */
    public String getUnderlyingSymbol() {
        for (PublicOrderLeg leg : legs) {
            if (null != leg.getUnderlyingSymbol()) return leg.getUnderlyingSymbol();
            if (null != leg.getSecurity()) return leg.getSecurity().getUnderlyingSymbol();
        }
        return null;
    }

    /**
     * A notional market order costs its notional value. Any other costs its price per unit of the
     * first leg, an option leg standing for 100 units of the underlying security.
     */
    public void setCost() {
        // Notional market orders take the notional value as it is, even when there are no legs or
        // no underlying security.
        if (orderType == OrderType.NOTIONAL_MARKET) {
            cost = notionalValue;
        } else if (null == underlyingSecurity || legs.isEmpty() || null == legs.get(0).getQuantity()) {
            // With no underlying security, no legs or no quantity on the first leg, there is
            // nothing to price, so cost becomes zero instead of failing.
            cost = 0;
        } else {
            PublicOrderLeg leg = legs.get(0);
            boolean isOption = null != leg.getSecurity() && leg.getSecurity().getAssetType() == AssetType.OPTION;
            // The quantity's sign is dropped, so short and long legs cost the same. For example,
            // price 1.5 on an option leg of quantity -2 gives 1.5 × 2 × 100 = 300, while the same
            // figures on an equity leg give 3.
            cost = price * leg.getQuantity().abs().doubleValue() * (isOption ? 100 : 1);
        }
    }

    public double getCost() {
        return cost;
    }

    public void addComment(Comment comment) {
        comments.add(comment);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public OrderType getOrderType() {
        return orderType;
    }

    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    public Date getExecutedAt() {
        return executedAt;
    }

    public void setExecutedAt(Date executedAt) {
        this.executedAt = executedAt;
    }

    public void setPlacedAt(Date placedAt) {
        this.placedAt = placedAt;
    }

    public void setFilledAt(Date filledAt) {
        this.filledAt = filledAt;
    }

    public String getTraderId() {
        return traderId;
    }

    public void setTraderId(String traderId) {
        this.traderId = traderId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setUnderlyingPrice(double underlyingPrice) {
        this.underlyingPrice = underlyingPrice;
    }

    public void setUnderlyingPriceString(String underlyingPriceString) {
        this.underlyingPriceString = underlyingPriceString;
    }

    public void setProbabilityOfProfit(Percent probabilityOfProfit) {
        this.probabilityOfProfit = probabilityOfProfit;
    }

    public void setIvRank(Percent ivRank) {
        this.ivRank = ivRank;
    }

    public void setReturnOnCapital(double returnOnCapital) {
        this.returnOnCapital = returnOnCapital;
    }

    public void setExtrinsicValue(double extrinsicValue) {
        this.extrinsicValue = extrinsicValue;
    }

    public void setEarningsPlay(boolean earningsPlay) {
        this.earningsPlay = earningsPlay;
    }

    public void setHedge(boolean hedge) {
        this.hedge = hedge;
    }

    public void setScalpTrade(boolean scalpTrade) {
        this.scalpTrade = scalpTrade;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public double getNotionalValue() {
        return notionalValue;
    }

    public void setNotionalValue(double notionalValue) {
        this.notionalValue = notionalValue;
    }

    public void setUnderlyingSecurity(Security underlyingSecurity) {
        this.underlyingSecurity = underlyingSecurity;
    }

    public Date getLastCommentPostedAt() {
        return lastCommentPostedAt;
    }

    public void setLastCommentPostedAt(Date lastCommentPostedAt) {
        this.lastCommentPostedAt = lastCommentPostedAt;
    }
}

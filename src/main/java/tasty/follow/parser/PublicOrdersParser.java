/*
 * Turns a response tree of public orders into PublicOrder objects. parse walks each
 * "public_orders" child, builds an order with parsePublicOrder, and skips any order whose parsing
 * throws DoughParseException. parsePublicOrder fills the scalar fields first, then the legs, then
 * reads the underlying symbol and calls setCost, and last attaches comments while keeping the
 * latest comment time. Leg symbols go to one of two symbol utilities through parseSecurity.
 * Order-type and action codes are mapped from either long names or short codes by parseOrderType
 * and parseAction.
 */
package tasty.follow.parser;

import com.dough.mapping.SourceHelper;
import com.dough.net.DoughParseException;
import com.dough.tda.util.TdaSymbolUtil;
import com.dough.trade.model.Action;
import com.dough.trade.model.AssetType;
import com.dough.trade.model.OptionType;
import com.dough.trade.model.OrderType;
import com.dough.trade.model.Security;
import com.dough.trade.util.TwSymbolUtil;
import com.dough.util.RequestStateModelParser;

import java.util.Date;

import tasty.common.Percent;
import tasty.common.util.StringUtil;
import tasty.follow.model.Comment;
import tasty.follow.model.PublicOrder;
import tasty.follow.model.PublicOrderLeg;
import tasty.follow.model.PublicOrders;

public class PublicOrdersParser implements RequestStateModelParser<PublicOrders> {

    @Override
    public void parse(PublicOrders publicOrders, SourceHelper source) {
        for (SourceHelper publicOrderSource : source.getChildren("public_orders")) {
            // The try sits inside the loop, so one order that fails to parse is dropped while the
            // orders after it are still read.
            try {
                PublicOrder publicOrder = parsePublicOrder(publicOrderSource);
                publicOrders.add(publicOrder);
            } catch (DoughParseException e) {
                // orders that fail to parse are skipped
            }
        }
    }

    public PublicOrder parsePublicOrder(SourceHelper publicOrderSource) {

        PublicOrder publicOrder = new PublicOrder();

        publicOrder.setId(publicOrderSource.get("id"));
        publicOrder.setOrderType(parseOrderType(publicOrderSource.get("order_type")));
        publicOrder.setExecutedAt(publicOrderSource.getDateTime("executed_at"));
        publicOrder.setPlacedAt(publicOrderSource.getDateTime("placed_at"));
        publicOrder.setFilledAt(publicOrderSource.getDateTime("filled_at"));
        publicOrder.setTraderId(publicOrderSource.get("trader_id"));
        publicOrder.setReason(publicOrderSource.get("reason"));

        publicOrder.setPrice(publicOrderSource.getDouble("price"));
        publicOrder.setUnderlyingPrice(publicOrderSource.getDouble("underlying_price"));
        publicOrder.setUnderlyingPriceString(publicOrderSource.getString("underlying_price_string"));
        // The probability of profit and, below, tos_iv_rank are read as plain doubles and wrapped
        // through Percent.fromPercent; the other numeric fields are stored as read.
        publicOrder.setProbabilityOfProfit(Percent.fromPercent(publicOrderSource.getDouble("probability_of_profit")));
        publicOrder.setReturnOnCapital(publicOrderSource.getDouble("return_on_capital"));
        publicOrder.setExtrinsicValue(publicOrderSource.getDouble("extrinsic_value"));
        publicOrder.setIvRank(Percent.fromPercent(publicOrderSource.getDouble("tos_iv_rank")));

        publicOrder.setEarningsPlay(publicOrderSource.getBoolean("is_earnings_play"));
        publicOrder.setHedge(publicOrderSource.getBoolean("is_hedge"));
        publicOrder.setScalpTrade(publicOrderSource.getBoolean("is_scalp_trade"));
        publicOrder.setStrategy(StringUtil.toUpperCase(publicOrderSource.get("strategy")));
        publicOrder.setNotionalValue(publicOrderSource.getDouble("value"));

        // A notional market order whose value reads as 0 gets 1.0 instead. For example, order_type
        // "notional_market" with value 0 ends with a notional value of 1.0. A nonzero value, or
        // any other order type, is kept as read.
        if (publicOrder.getOrderType() == OrderType.NOTIONAL_MARKET && publicOrder.getNotionalValue() == 0) {
            publicOrder.setNotionalValue(1.);
        }

        // Legs are added before getUnderlyingSymbol and setCost run, so both see the order with
        // its legs already in place.
        parseLegs(publicOrder, publicOrderSource.getChildren("order_legs"));

        String underlyingSymbol = publicOrder.getUnderlyingSymbol();
        publicOrder.setUnderlyingSecurity(TwSymbolUtil.INSTANCE.parse(underlyingSymbol));

        publicOrder.setCost();

        parseComments(publicOrder, publicOrderSource.getChildren("comments"));

        return publicOrder;
    }

    /**
     * The security of each leg is found first and handed to findOrCreateLegBySecurity. Every field
     * below is set on whatever leg that returns, so a leg that is returned a second time has its
     * fields overwritten by the later entry.
     */
    private void parseLegs(PublicOrder publicOrder, Iterable<SourceHelper> orderLegsSource) {
        for (SourceHelper orderLegSource : orderLegsSource) {
            AssetType assetType = AssetType.parse(orderLegSource.get("asset_type"));

            Security security = parseSecurity(orderLegSource.get("symbol"), assetType);

            PublicOrderLeg leg = publicOrder.findOrCreateLegBySecurity(security);

            leg.setId(orderLegSource.get("id"));
            leg.setUnderlyingSymbol(orderLegSource.get("underlying_symbol"));
            // The action alone is not enough: open_close and the asset type also decide which
            // Action comes back.
            leg.setAction(parseAction(orderLegSource.get("action"), orderLegSource.get("open_close"), assetType));
            leg.setQuantity(orderLegSource.getQuantity("quantity"));
            leg.setPrice(orderLegSource.getDouble("leg_price"));
            leg.setStrikePrice(orderLegSource.getDouble("strike_price"));
            leg.setExpirationDate(orderLegSource.getDate("expiration_date"));
            leg.setOptionType(OptionType.parse(orderLegSource.get("call_or_put")));
        }
    }

    /**
     * Appends each comment to the order and keeps the order's last-comment time at the latest
     * posted time seen so far.
     */
    private void parseComments(PublicOrder publicOrder, Iterable<SourceHelper> commentsSource) {
        for (SourceHelper commentSource : commentsSource) {
            Comment comment = new Comment();

            comment.setId(commentSource.get("id"));
            comment.setAuthorSlug(commentSource.get("author_slug"));
            comment.setAuthorName(commentSource.get("author_name"));
            comment.setResourceSlug(commentSource.get("resource_slug"));
            comment.setBody(commentSource.get("body"));
            comment.setPostedAt(commentSource.getDateTime("posted_at"));

            Date lastCommentPostedAt = publicOrder.getLastCommentPostedAt();

            // The first comment seeds the value while it is null; a later comment replaces it only
            // if it was posted strictly later. For example, comments posted at 10:00, 09:00 and
            // 11:00 leave the value at 10:00, still 10:00, then 11:00.
            if (null == lastCommentPostedAt || lastCommentPostedAt.before(comment.getPostedAt())) {
                publicOrder.setLastCommentPostedAt(comment.getPostedAt());
            }

            publicOrder.addComment(comment);
        }
    }

    /**
     * An absent or blank symbol gives null, and no symbol utility is called.
     */
    Security parseSecurity(String symbol, AssetType assetType) {
        if (!StringUtil.isPresent(symbol)) {
            return null;
        }

        // && binds tighter than ||, so TwSymbolUtil handles three cases. The first is an option
        // symbol longer than four characters with no underscore. The others are any futures option
        // and any liquidity pool. All other symbols go to TdaSymbolUtil. For example, an option
        // symbol "ABCDEF" takes the first branch, while "AB_CD" falls through.
        if (symbol.length() > 4 && !symbol.contains("_") && assetType == AssetType.OPTION ||
                assetType.isFuturesOption() ||
                assetType.isLiquidityPool()) {

            return TwSymbolUtil.toSecurity(symbol, assetType);
        } else {
            return TdaSymbolUtil.toSecurity(symbol, assetType);
        }
    }

    /**
     * Accepts both the snake_case names and the one-letter codes. "Notional Market" is also
     * accepted with a space. EX and liquidity_allocation have only one spelling. Matching is
     * case-sensitive, so "Market" or any other unknown text returns null, as does a null type.
     */
    public static OrderType parseOrderType(String type) {
        if (null == type) {
            return null;
        }

        switch (type) {
            case "market":
            case "M":
                return OrderType.MARKET;
            case "limit":
            case "L":
                return OrderType.LIMIT;
            case "net_credit":
            case "C":
                return OrderType.NET_CREDIT;
            case "net_debit":
            case "D":
                return OrderType.NET_DEBIT;
            case "stop_market":
            case "S":
                return OrderType.STOP_MARKET;
            case "stop_limit":
            case "X":
                return OrderType.STOP_LIMIT;
            case "Notional Market":
            case "notional_market":
                return OrderType.NOTIONAL_MARKET;
            case "EX":
                return OrderType.EXERCISE;
            case "liquidity_allocation":
                return OrderType.LIQUIDITY_ALLOCATION;
        }

        return null;
    }

    /**
     * An absent action gives INVALID. A liquidity-pool leg gives ALLOCATE whatever the action text
     * is. After that, a leg counts as opening only when openClose is exactly "O"; null or any
     * other value counts as closing.
     */
    private Action parseAction(String action, String openClose, final AssetType assetType) {
        if (!StringUtil.isPresent(action)) {
            return Action.INVALID;
        }

        if (assetType.isLiquidityPool()) {
            return Action.ALLOCATE;
        }

        final boolean isOpen = "O".equals(openClose);

        // For options, only the buy or sell prefix of the action matters and open_close decides
        // the rest. For example, "buytoclose" with open_close "O" returns BUY_TO_OPEN. An action
        // outside these spellings returns null.
        if (AssetType.OPTION == assetType) {
            switch (action) {
                case "buy":
                case "buytoopen":
                case "buytoclose":
                case "B":
                    return isOpen ? Action.BUY_TO_OPEN : Action.BUY_TO_CLOSE;

                case "sell":
                case "selltoopen":
                case "selltoclose":
                case "S":
                    return isOpen ? Action.SELL_TO_OPEN : Action.SELL_TO_CLOSE;
            }

            return null;

        } else {
            // Non-option legs also accept the "cover" spellings, and follow the same open_close
            // rule as options.
            switch (action) {
                case "buy":
                case "buytoopen":
                case "buytoclose":
                case "buytocover":
                case "B":
                    if (isOpen) {
                        return Action.BUY_TO_OPEN;
                    } else {
                        return Action.BUY_TO_CLOSE;
                    }

                case "sell":
                case "selltoopen":
                case "selltoclose":
                case "selltocover":
                case "S":
                    if (isOpen) {
                        return Action.SELL_TO_OPEN;
                    } else {
                        return Action.SELL_TO_CLOSE;
                    }

                // "sellshort"/"SS" and "BC" ignore open_close: they always give SELL_TO_OPEN and
                // BUY_TO_CLOSE.
                case "sellshort":
                case "SS":
                    return Action.SELL_TO_OPEN;

                case "BC":
                    return Action.BUY_TO_CLOSE;

                // "E" and "EX" return null, the same result as an unmatched action.
                case "E":
                    return null;

                case "EX":
                    return null;
            }
        }

        return null;
    }

}

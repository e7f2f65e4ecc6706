/*
 * Feeds hand-written JSON through SourceHelper into PublicOrdersParser. The tests check order type
 * names and codes, how leg actions are resolved, merging of legs on the same symbol, which comment
 * time is kept, skipping of a malformed order, and the notional value. The helpers nest each
 * fragment into a "public_orders" array, one order at a time or as the legs of a single order. The
 * JSON uses single quotes, which org.json's JSONObject accepts.
 */
package tasty.follow.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dough.mapping.SourceHelper;
import com.dough.trade.model.Action;
import com.dough.trade.model.OrderType;

import java.time.Instant;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

import tasty.follow.model.PublicOrder;
import tasty.follow.model.PublicOrderLeg;
import tasty.follow.model.PublicOrders;

public class PublicOrdersParserTest {

    private static final String CALL = "SPY   261218C00450000";

    /**
     * The order strings are joined with commas inside {'public_orders':[...]}, so each argument
     * must be one JSON object.
     */
    private static PublicOrders parse(String... orders) {
        PublicOrders publicOrders = new PublicOrders();
        new PublicOrdersParser().parse(publicOrders, new SourceHelper(new JSONObject("{'public_orders':[" + String.join(",", orders) + "]}")));
        return publicOrders;
    }

    /**
     * All the legs go into the order_legs of one order, and the legs of that first order are
     * returned.
     */
    private static List<PublicOrderLeg> legs(String... legs) {
        return parse("{'order_legs':[" + String.join(",", legs) + "]}").get(0).getLegs();
    }

    private static String leg(String symbol, String assetType, String action, String openClose) {
        return String.format("{'symbol':'%s','asset_type':'%s','action':'%s','open_close':'%s'}", symbol, assetType, action, openClose);
    }

    private static Action action(String symbol, String assetType, String action, String openClose) {
        return legs(leg(symbol, assetType, action, openClose)).get(0).getAction();
    }

    @Test
    public void orderTypesByNameAndCode() {
        String[] nameAndCode = {"market", "M", "limit", "L", "net_credit", "C", "net_debit", "D", "stop_market", "S",
                "stop_limit", "X", "notional_market", "Notional Market"};
        for (int i = 0; i < nameAndCode.length; i += 2) {
            OrderType type = OrderType.valueOf(nameAndCode[i].toUpperCase());
            assertEquals(type, PublicOrdersParser.parseOrderType(nameAndCode[i]));
            assertEquals(type, PublicOrdersParser.parseOrderType(nameAndCode[i + 1]));
        }
        assertNull(PublicOrdersParser.parseOrderType("bogus"));
        assertNull(PublicOrdersParser.parseOrderType(null));
    }

    @Test
    public void actionsByCode() {
        // For option legs, the buy or sell comes from the action text and the open or close from
        // open_close: "buytoclose" with "O" gives BUY_TO_OPEN. The equity codes "SS" and "BC" keep
        // their own direction whatever open_close says. A liquidity_pool buy gives ALLOCATE, and a
        // blank action gives INVALID.
        assertEquals(Action.BUY_TO_OPEN, action(CALL, "option", "buytoclose", "O"));
        assertEquals(Action.SELL_TO_CLOSE, action(CALL, "option", "selltoopen", "C"));
        assertEquals(Action.SELL_TO_OPEN, action("SPY", "equity", "SS", "C"));
        assertEquals(Action.BUY_TO_CLOSE, action("SPY", "equity", "BC", "O"));
        assertEquals(Action.ALLOCATE, action("POOL", "liquidity_pool", "buy", "O"));
        assertEquals(Action.INVALID, action("SPY", "equity", " ", "O"));
    }

    @Test
    public void legsOfOneSecurityMerge() {
        // Three legs, two of them on CALL, give two legs. The merged leg stays first and takes the
        // later leg's action, SELL_TO_CLOSE rather than BUY_TO_OPEN.
        List<PublicOrderLeg> legs = legs(leg(CALL, "option", "buy", "O"), leg("SPY", "equity", "B", "O"), leg(CALL, "option", "S", "C"));
        assertEquals(2, legs.size());
        assertEquals(Action.SELL_TO_CLOSE, legs.get(0).getAction());
    }

    @Test
    public void theLatestCommentTimeIsKept() {
        // The latest posted_at is the middle entry of the array, so the parser must compare times
        // rather than take the first or the last.
        PublicOrder order = parse("{'comments':[{'posted_at':'2024-01-02T10:00Z'},{'posted_at':'2024-01-03T10:00Z'},{'posted_at':'2024-01-01T10:00Z'}]}").get(0);
        assertEquals(Date.from(Instant.parse("2024-01-03T10:00:00Z")), order.getLastCommentPostedAt());
    }

    @Test
    public void onlyTheMalformedOrderIsSkipped() {
        // An unparsable price drops only order 2, and orders 1 and 3 keep their order.
        PublicOrders orders = parse("{'id':'1'}", "{'id':'2','price':'abc'}", "{'id':'3'}");
        assertEquals(List.of("1", "3"), orders.stream().map(PublicOrder::getId).toList());
    }

    @Test
    public void aNotionalMarketOrderKeepsNoZeroValue() {
        // A notional market order, by name or by code, with value 0 reads as 1.0, while 250 is
        // kept. A market order with value 0 keeps 0.0.
        PublicOrders orders = parse("{'order_type':'Notional Market','value':0}", "{'order_type':'notional_market','value':250}", "{'order_type':'M','value':0}");
        assertEquals(List.of(1.0, 250.0, 0.0), orders.stream().map(PublicOrder::getNotionalValue).toList());
    }
}

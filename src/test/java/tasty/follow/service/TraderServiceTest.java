/*
 * Checks the requests TraderService builds through a FollowHttpClient on an EchoServer with an
 * empty base path. The filters of getPublicOrders become query parameters on /api/public_orders,
 * and getTraders must hit /api/traders and load the parsed traders. query() sets only the type and
 * the date range and returns the decoded query parts the server recorded.
 */
package tasty.follow.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dough.strategy.model.Strategy;
import com.dough.trade.model.AssetType;
import com.dough.trade.model.Security;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

import tasty.follow.model.PublicOrderDateRange;
import tasty.follow.model.PublicOrderType;
import tasty.follow.model.Trader;
import tasty.follow.model.Traders;
import tasty.follow.net.EchoServer;
import tasty.follow.net.FollowSession;

public class TraderServiceTest {

    private EchoServer server;
    private TraderService traderService;

    @Before
    public void setUp() throws Exception {
        server = new EchoServer();
        traderService = new TraderService(server.client("", new FollowSession()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private List<String> query(PublicOrderType type, PublicOrderDateRange range) {
        traderService.getPublicOrders(null, null, type, range, null);
        return server.query;
    }

    @Test
    public void publicOrdersSendEveryFilter() {
        // Traders are sent by name and securities by underlying symbol, each as a repeated "[]"
        // key in list order. OPENING_ONLY becomes open_close O, and the strategy is sent by its
        // display name. The expected order is traders, underlyings, type, then strategy.
        traderService.getPublicOrders(List.of(new Trader(1, "Ann", "a", false, null), new Trader(2, "Bob", "b", false, null)),
                List.of(new Security("SPY", AssetType.EQUITY), new Security("QQQ", AssetType.EQUITY)), PublicOrderType.OPENING_ONLY, null, Strategy.IRON_CONDOR);
        assertEquals("GET /api/public_orders", server.method + " " + server.path);
        assertEquals(List.of("traders[]=Ann", "traders[]=Bob", "underlying_symbols[]=SPY", "underlying_symbols[]=QQQ",
                "attrs[open_close]=O", "strategy=Iron Condor"), server.query);
    }

    @Test
    public void typeFilters() {
        // ALL and a null type add no parameter, and getPublicOrders with no arguments sends an
        // empty query.
        assertEquals(List.of("attrs[open_close]=C"), query(PublicOrderType.CLOSING_ONLY, null));
        assertEquals(List.of("attrs[is_earnings_play]=true"), query(PublicOrderType.EARNINGS_ONLY, null));
        assertEquals(List.of(), query(PublicOrderType.ALL, null));
        assertEquals(List.of(), query(null, null));
        traderService.getPublicOrders();
        assertEquals(List.of(), server.query);
    }

    @Test
    public void dateRangesEndAtTheEndOfToday() {
        // ANY adds no parameters, while every other range sends "to" and then "from".
        assertEquals(List.of(), query(null, PublicOrderDateRange.ANY));
        ZoneId zone = ZoneId.systemDefault();
        LocalDate today = LocalDate.now(zone);
        // THIS_WEEK starts on Monday; previousOrSame gives today when today is itself a Monday.
        Map<PublicOrderDateRange, LocalDate> from = Map.of(PublicOrderDateRange.TODAY, today, PublicOrderDateRange.SINCE_YESTERDAY, today.minusDays(1),
                PublicOrderDateRange.THIS_WEEK, today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)));
        for (PublicOrderDateRange range : from.keySet()) {
            List<String> sent = new ArrayList<>();
            for (String parameter : query(null, range)) {
                // The index just after the first '=' separates the key from the date, which is in
                // RFC 1123 form.
                int value = parameter.indexOf('=') + 1;
                // Converting the date to an Instant makes the comparison independent of the offset
                // the string carries. RFC 1123 has whole seconds, which matches 23:59:59.
                sent.add(parameter.substring(0, value) + OffsetDateTime.parse(parameter.substring(value), DateTimeFormatter.RFC_1123_DATE_TIME).toInstant());
            }
            // Past midnight the expectations no longer hold.
            Assume.assumeTrue(today.equals(LocalDate.now(zone)));
            // "to" is always the last second of today in the system zone, and "from" is the start
            // of the range's first day in the same zone.
            assertEquals(List.of("attrs[date_range][to]=" + today.atTime(23, 59, 59).atZone(zone).toInstant(),
                    "attrs[date_range][from]=" + from.get(range).atStartOfDay(zone).toInstant()), sent);
        }
    }

    @Test
    public void tradersAreLoaded() {
        // The single-quoted reply carries one trader. experience_level "expert" must map to
        // EXPERT, and is_premium to isPremiumTrader.
        server.reply = "{'traders':[{'id':1,'name':'Ann','slug':'ann','is_premium':true,'experience_level':'expert'}]}";
        Traders traders = traderService.getTraders();
        assertEquals("GET /api/traders", server.method + " " + server.path);
        assertTrue(traders.isLoaded());
        Trader trader = traders.get(0);
        // All fields go into one list, so a failure shows every mismatched value at once.
        assertEquals(List.of(1, "Ann", "ann", true, Trader.ExperienceLevel.EXPERT),
                List.of(trader.getIdInt(), trader.getName(), trader.getSlug(), trader.isPremiumTrader(), trader.getExperienceLevel()));
    }
}

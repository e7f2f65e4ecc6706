/*
 * Tests the follow feed end to end. Each test builds a fresh FollowFeedServer, points a
 * FollowFeedEnvironment at it and gets a FollowManager from FollowComponent. It then checks what
 * the user's actions do through the requests the server records. Filter changes are debounced, so
 * tests clear the recorded requests and use awaitOneFetch to confirm that a burst of changes led
 * to exactly one order fetch and to read that fetch's query. Streamed trades are produced by
 * adding orders on the server, and tests wait for them by polling.
 */
package tasty.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.dough.boule.ChangeEvent;
import com.dough.net.StompStreamerFactory;
import com.dough.net.StompSubscription;
import com.dough.strategy.model.Strategy;
import com.dough.trade.model.Action;
import com.dough.trade.model.AssetType;
import com.dough.trade.model.OrderEntry;
import com.dough.trade.model.Security;
import com.dough.util.DoughLoggerFactory;

import java.time.Instant;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.FollowFeedServer;
import tasty.follow.config.FollowFeedEnvironment;
import tasty.follow.model.PublicOrder;
import tasty.follow.model.PublicOrderDateRange;
import tasty.follow.model.PublicOrderType;
import tasty.follow.model.Trader;
import tasty.follow.net.FollowStreamer;
import tasty.follow.text.FollowNotificationMessage;
import tasty.follow.ui.FollowManager;
import tasty.follow.ui.UiPublicOrderLeg;
import tasty.icon.TastyworksIcon;
import tasty.runloop.RunLoop;

/**
 * The jobs of the follow feed through the start, against the stand-in service.
 */
public class FollowFeedTest {

    /**
     * The order query for the first test user, who hides the third trader, so only the two visible
     * traders are listed.
     */
    private static final String ALL_VISIBLE = "/api/public_orders?traders[]=Ann Lee&traders[]=Ben Cruz";

    private FollowFeedServer server;
    private FollowFeedEnvironment environment;
    private FollowManager followManager;

    @Before
    public void setUp() throws Exception {
        server = new FollowFeedServer();
        environment = new FollowFeedEnvironment(server.getUrl(), new FollowFeedEnvironment.StreamerConfig(server.getStompUrl(), "guest", "guest"));
        // A new RunLoop for each test keeps one test's debounced work from reaching another.
        followManager = new FollowComponent(environment, new RunLoop()).followManager();
    }

    @After
    public void tearDown() throws Exception {
        // The manager stops before the server closes, so its stream is stopped while the server is
        // still running.
        followManager.stop();
        server.close();
    }

    @Test
    public void startSignsInTheUserOfTheToken() {
        // A blank token fails before any request reaches the server, and an unknown token fails as
        // well.
        assertTrue(followManager.start(" ").isError());
        assertTrue(server.requests.isEmpty());
        assertTrue(followManager.start("unknown").isError());

        // The first user may open the trader admin page, and its URL carries the token.
        assertTrue(followManager.start("token-ann").isLoaded());
        assertTrue(followManager.isTraderAdminVisible());
        assertEquals(server.getUrl() + "/trader_login?token=token-ann", followManager.getTraderAdminUrl());
    }

    @Test
    public void fetchTradersAndOrdersLoadsTheVisibleTradersOrdersNewestFirst() {
        followManager.start("token-ann");
        List<Object> initialLoading = new ArrayList<>();
        // Records each initialLoading value so the test can check it goes true and then false
        // during one fetch.
        followManager.addObserver(FollowManager.Property.initialLoading, (ChangeEvent event) -> initialLoading.add(event.newValue));

        assertTrue(followManager.fetchTradersAndOrders().isLoaded());
        assertEquals(List.of(true, false), initialLoading);
        // Three traders load, but only two are visible because the user hides the third.
        assertEquals(3, followManager.getTraders().size());
        assertEquals(List.of("Ann Lee", "Ben Cruz"), followManager.getVisibleTraders().stream().map(Trader::getName).collect(Collectors.toList()));
        assertEquals(List.of("101", "102"), followManager.getPublicOrders().stream().map(PublicOrder::getId).collect(Collectors.toList()));
        assertTrue(server.requests.contains(ALL_VISIBLE));
    }

    @Test
    public void filtersLeadToOneRefetchAndFollowThePreferences() throws Exception {
        followManager.start("token-ben");
        assertEquals(PublicOrderType.OPENING_ONLY, followManager.getOrderType());
        followManager.fetchTradersAndOrders();
        // Clearing and then awaiting absorbs the fetch the load leaves pending, so the next count
        // covers only the filter changes.
        server.requests.clear();
        awaitOneFetch();

        followManager.setSelectedSecurity(new Security("SPY", AssetType.EQUITY));
        followManager.setDateRange(PublicOrderDateRange.THIS_WEEK);
        followManager.setOrderType(PublicOrderType.CLOSING_ONLY);
        followManager.setStrategy(FollowManager.getStrategies().get(2));
        // Four filter changes in a row collapse into a single fetch that carries all of them.
        String fetch = awaitOneFetch();
        assertNull(FollowManager.getStrategies().get(0));
        // Strategy list index 2 maps to Strategy.values()[1] because index 0 holds null, as
        // checked above.
        for (String filter : List.of("underlying_symbols[]=SPY", "attrs[date_range][from]=", "attrs[open_close]=C", "strategy=" + Strategy.values()[1].getDescription())) {
            assertTrue(fetch, fetch.contains(filter));
        }
        // Changing the order type is also written into the user's preferences.
        assertEquals(PublicOrderType.CLOSING_ONLY, followManager.getPreferences().getTypeFilter());

        followManager.resetFilters();
        // Resetting clears every filter, and the query lists all three traders.
        assertEquals("/api/public_orders?traders[]=Ann Lee&traders[]=Ben Cruz&traders[]=Cy Park", awaitOneFetch());
    }

    @Test
    public void selectedTradersAloneAreAskedFor() throws Exception {
        signInAndFetch();
        Trader ann = followManager.findTraderById("1");
        Trader ben = followManager.findTraderById("2");

        // Selecting one trader narrows the query to that trader alone.
        followManager.toggleSelectedTrader(ben);
        assertEquals("/api/public_orders?traders[]=Ben Cruz", awaitOneFetch());
        // Picking a level selects the traders of that level and deselects the rest.
        followManager.setSelectedExperienceLevel(Trader.ExperienceLevel.EXPERT);
        assertTrue(ann.isSelected() && !ben.isSelected());
        assertEquals("/api/public_orders?traders[]=Ann Lee", awaitOneFetch());
        // Picking the same level again turns it off, and the query goes back to all visible
        // traders.
        followManager.setSelectedExperienceLevel(Trader.ExperienceLevel.EXPERT);
        assertFalse(ann.isSelected());
        assertEquals(ALL_VISIBLE, awaitOneFetch());

        followManager.toggleSelectedTrader(ann);
        // Clearing the selection undoes the toggle just made.
        followManager.clearSelectedTraders();
        assertFalse(ann.isSelected());
    }

    @Test
    public void hiddenTradersLeaveTheFeed() throws Exception {
        signInAndFetch();
        Trader ann = followManager.findTraderById("1");
        Trader cy = followManager.findTraderById("3");
        // The third trader starts hidden, as set in the user's preferences.
        assertTrue(followManager.isTraderHidden(cy));
        assertEquals(TastyworksIcon.VISIBILITY_OFF, followManager.determineTraderVisibilityIcon(cy));
        // Edit mode also lists hidden traders, so they can be unhidden.
        followManager.setEditVisibleTradersMode(true);
        assertEquals(3, followManager.getVisibleTraders().size());
        followManager.setEditVisibleTradersMode(false);
        assertEquals(2, followManager.getVisibleTraders().size());

        followManager.toggleSelectedTrader(ann);
        // Hiding a selected trader also deselects it and leaves it out of the next query.
        followManager.toggleTraderHidden(ann);
        assertFalse(followManager.isTraderVisible(ann) || ann.isSelected());
        assertEquals("/api/public_orders?traders[]=Ben Cruz", awaitOneFetch());

        // Clearing hidden traders makes all three visible again and switches the icon.
        followManager.clearHiddenTraders();
        assertEquals(3, followManager.getVisibleTraders().size());
        assertEquals(TastyworksIcon.VISIBILITY_ON, followManager.determineTraderVisibilityIcon(cy));
    }

    @Test
    public void aStreamedTradeFlagsNewTradesUntilStop() throws Exception {
        signInAndFetch();
        server.addPublicOrder(order("104", "2"));
        // Adding an order on the server reaches the manager over the stream and sets the
        // new-trades flag.
        await(followManager::isNewTradesAvailable);
        followManager.resetNewTradesAvailable();
        assertFalse(followManager.isNewTradesAvailable());

        server.requests.clear();
        // Signing in again reloads the traders and renews the stream subscriptions, which still
        // deliver.
        followManager.start("token-ben");
        assertTrue(server.requests.contains("/api/traders"));
        awaitOneFetch();
        server.addPublicOrder(order("105", "2"));
        await(followManager::isNewTradesAvailable);
        // Fetching orders clears the flag.
        followManager.fetchPublicOrders();
        assertFalse(followManager.isNewTradesAvailable());

        server.requests.clear();
        followManager.refreshTrades();
        // stop, called right after refreshTrades, must end both the refresh and the stream: after
        // a second of waiting no request has been made and the flag is still off.
        followManager.stop();
        server.addPublicOrder(order("106", "2"));
        Thread.sleep(1000);
        assertTrue(server.requests.isEmpty());
        assertFalse(followManager.isNewTradesAvailable());
    }

    @Test
    public void orderDetailsNameTheTraderAndFormatEachLeg() throws Exception {
        signInAndFetch();
        PublicOrder order = followManager.getPublicOrders().get(0);
        // The first order belongs to the first trader.
        assertEquals("Ann Lee", followManager.getTrader(order).getName());

        List<String> fields = new ArrayList<>();
        for (UiPublicOrderLeg field : UiPublicOrderLeg.values()) {
            fields.add(field.getFormatter().format(order.getLegs().get(0)));
        }
        // Days to expiry are counted from today, so the expected text holds whatever day the test
        // runs.
        String days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.of(2026, 12, 18)) + "d";
        // One value per UiPublicOrderLeg field, in declaration order: action code, days left,
        // expiry, option type, signed quantity, strike and unit.
        assertEquals(List.of("STO", days, "Dec 18", "P", "-1", "450", "contracts"), fields);
    }

    @Test
    public void rollingOrClosingOrdersUnlockTheLimitPrice() {
        Optional<?> unlocked = Optional.of(FollowNotificationMessage.LIMIT_PRICE_UNLOCKED);
        // Any closing leg unlocks the limit price, whether alone or in a roll with an opening leg.
        // Opening-only and null entries give empty.
        assertEquals(unlocked, FollowManager.notifyOnRollingOrClose(new OrderEntry(Action.SELL_TO_CLOSE)));
        assertEquals(unlocked, FollowManager.notifyOnRollingOrClose(new OrderEntry(Action.BUY_TO_CLOSE, Action.SELL_TO_OPEN)));
        assertEquals(Optional.empty(), FollowManager.notifyOnRollingOrClose(new OrderEntry(Action.BUY_TO_OPEN)));
        assertEquals(Optional.empty(), FollowManager.notifyOnRollingOrClose(null));
    }

    @Test
    public void followStreamerSubscribesToTheFeedAndToPremiumTraders() throws Exception {
        // Built directly, outside the component, to test the streamer on its own.
        FollowStreamer streamer = new FollowStreamer(environment, new StompStreamerFactory(), new DoughLoggerFactory());
        assertTrue(streamer.connect().isLoaded());
        Trader ann = new Trader(1, "Ann Lee", "ann", true, Trader.ExperienceLevel.EXPERT);
        // Only premium traders can have a subscription of their own.
        assertThrows(IllegalArgumentException.class, () -> streamer.subscribeToBobTrader(new Trader(2, "Ben Cruz", "ben", false, null)));

        BlockingQueue<String> feed = new LinkedBlockingQueue<>();
        BlockingQueue<String> bob = new LinkedBlockingQueue<>();
        streamer.subscribeToFollowFeed().setMessageListener(feed::add);
        StompSubscription annSubscription = streamer.subscribeToBobTrader(ann);
        annSubscription.setMessageListener(bob::add);
        // The order from trader 2 reaches the feed subscription, and the order from trader 1
        // reaches that trader's own subscription.
        server.addPublicOrder(order("104", "2"));
        server.addPublicOrder(order("105", "1"));
        assertTrue(feed.poll(5, TimeUnit.SECONDS).contains("\"order_id\":\"104\""));
        assertTrue(bob.poll(5, TimeUnit.SECONDS).contains("\"order_id\":\"105\""));

        // After unsubscribing, the feed still delivers, while the trader's queue stays empty for
        // half a second.
        streamer.unsubscribe(annSubscription);
        server.addPublicOrder(order("106", "1"));
        assertNotNull(feed.poll(5, TimeUnit.SECONDS));
        assertNull(bob.poll(500, TimeUnit.MILLISECONDS));
        streamer.shutdown();
    }

    private void signInAndFetch() throws Exception {
        followManager.start("token-ann");
        followManager.fetchTradersAndOrders();
        // Clearing the recorded requests means later checks see only requests made after this
        // point.
        server.requests.clear();
    }

    /**
     * Waits for the debounced fetch, and past the debounce, so that a second fetch would show.
     */
    private String awaitOneFetch() throws Exception {
        await(() -> !fetches().isEmpty());
        Thread.sleep(800);
        List<String> fetches = fetches();
        server.requests.clear();
        // More than one order fetch in that time fails the test.
        assertEquals(1, fetches.size());
        return fetches.get(0);
    }

    private List<String> fetches() {
        // Only order fetches count; trader and user requests are ignored.
        return server.requests.stream().filter(request -> request.startsWith("/api/public_orders")).collect(Collectors.toList());
    }

    private static void await(BooleanSupplier condition) throws Exception {
        // Polls at most 100 times, 50 ms apart, which is about 5 seconds, then asserts, so a
        // timeout fails the test.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(50);
        assertTrue(condition.getAsBoolean());
    }

    private static JSONObject order(String id, String traderId) {
        // A minimal order, executed now and with no legs.
        return new JSONObject().put("id", id).put("trader_id", traderId).put("executed_at", Instant.now().toString()).put("order_legs", new JSONArray());
    }
}

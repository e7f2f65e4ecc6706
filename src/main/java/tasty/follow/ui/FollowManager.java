/*
 * Holds the state of a follow feed screen as observable properties keyed by Property: the followed
 * traders, which of them are shown and selected, the filters for security, date range, strategy
 * and order type, and the resulting public orders. start sets the session token and loads the
 * user. fetchTradersAndOrders then loads traders before orders, and stop tears everything down. A
 * change to any filter or to a trader's selected flag schedules a debounced fetchPublicOrders,
 * whose results are sorted newest first and published. Which traders are hidden comes from the
 * session's follow preferences, and those preferences also store the order type filter.
 */
package tasty.follow.ui;

import androidx.annotation.Nullable;

import com.dough.boule.BouleBooleanProperty;
import com.dough.boule.BouleBooleanReadOnlyProperty;
import com.dough.boule.BouleObject;
import com.dough.boule.BouleProperty;
import com.dough.boule.BouleReadOnlyWrapperProperty;
import com.dough.boule.ChangeEvent;
import com.dough.boule.Key;
import com.dough.boule.LegacyBouleBooleanProperty;
import com.dough.boule.ReadOnlyProperty;
import com.dough.net.RequestParameters;
import com.dough.runloop.RunLoopUpdater;
import com.dough.strategy.model.Strategy;
import com.dough.trade.model.OrderEntry;
import com.dough.trade.model.Security;
import com.dough.util.RequestState;
import com.dough.util.URLUtil;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import javax.inject.Inject;

import jsinterop.annotations.JsMethod;
import jsinterop.annotations.JsProperty;
import jsinterop.annotations.JsType;

import tasty.common.util.CollectionUtil;
import tasty.common.util.LambdaUtil;
import tasty.common.util.StringUtil;
import tasty.follow.config.FollowFeedEnvironment;
import tasty.follow.model.FollowPreferences;
import tasty.follow.model.FollowUser;
import tasty.follow.model.PublicOrder;
import tasty.follow.model.PublicOrderDateRange;
import tasty.follow.model.PublicOrderType;
import tasty.follow.model.PublicOrders;
import tasty.follow.model.Trader;
import tasty.follow.model.Traders;
import tasty.follow.net.FollowSession;
import tasty.follow.net.TraderEvent;
import tasty.follow.service.TraderService;
import tasty.follow.service.UserService;
import tasty.follow.text.FollowNotificationMessage;
import tasty.icon.TastyworksIcon;
import tasty.runloop.RunLoop;
import tasty.ui.text.NotificationMessage;

@Reusable
public class FollowManager extends BouleObject {

    /**
     * Index 0 holds null, so N strategy values become N+1 entries and callers get a no-strategy
     * choice ahead of every real one.
     */
    static public @JsMethod
    List<Strategy> getStrategies() {
        // Because `asList` is fixed-size, we need to do a little extra work to convert it to a mutable List we can add the null strategy to.
        ArrayList<Strategy> strategies = new ArrayList<>(Arrays.asList(Strategy.values()));
        strategies.add(0, null);
        return strategies;
    }

    /**
     * Compares o2 to o1, which sorts descending: an order executed at a later time lands ahead of
     * one executed earlier, so the newest trade comes first.
     */
    static private Comparator<PublicOrder> SORT_BY_EXECUTED_AT = (o1, o2) -> o2.getExecutedAt().compareTo(o1.getExecutedAt());

    final private TraderStreamerManager traderStreamerManager;
    final private TraderService traderService;
    final private FollowSession followSession;
    final private UserService userService;
    final private String serviceUrl;

    /**
     * Starts as null, is replaced when fetchTraders completes and is cleared by stop; outside code
     * only gets its read-only side.
     */
    final private BouleReadOnlyWrapperProperty<Traders> traders = new BouleReadOnlyWrapperProperty(this, Property.traders, null);
    final private BouleProperty<Security> selectedSecurity = new BouleProperty(this, Property.selectedSecurity);
    final private BouleProperty<PublicOrderDateRange> dateRange = new BouleProperty<>(this, Property.dateRange, PublicOrderDateRange.ANY);
    final private BouleProperty<Strategy> strategy = new BouleProperty<>(this, Property.strategy);
    final private BouleProperty<PublicOrderType> orderType = new BouleProperty<>(this, Property.orderType, PublicOrderType.ALL);
    final private BouleReadOnlyWrapperProperty<PublicOrders> publicOrders = new BouleReadOnlyWrapperProperty(this, Property.publicOrders);
    /**
     * Set to true by each new trade from the trader stream and back to false whenever an order
     * fetch completes or resetNewTradesAvailable is called.
     */
    private final LegacyBouleBooleanProperty isNewTradesAvailable = new LegacyBouleBooleanProperty(this, Property.newTradesAvailable);
    /**
     * Debounced trigger for fetchPublicOrders, watching the four filter properties plus the
     * selected flag of each trader in the current list.
     */
    private final RunLoopUpdater publicOrdersUpdater;
    private final BouleBooleanProperty isTraderAdminVisible = new BouleBooleanProperty(this, Property.isTraderAdminVisible);
    private final BouleReadOnlyWrapperProperty<String> traderAdminUrl = new BouleReadOnlyWrapperProperty<>(this, Property.traderAdminUrl);

    final private BouleReadOnlyWrapperProperty<Traders> visibleTraders = new BouleReadOnlyWrapperProperty(this, Property.visibleTraders);
    final private BouleBooleanProperty isEditVisibleTradersMode = new BouleBooleanProperty(this, Property.isEditVisibleTradersMode);
    private Trader.ExperienceLevel selectedExperienceLevel; // Caches which quick-select button has been clicked to allow toggling

    final private BouleBooleanProperty initialLoading = new BouleBooleanProperty(this, Property.initialLoading);
    final private BouleBooleanProperty publicOrdersLoading = new BouleBooleanProperty(this, Property.publicOrdersLoading);

    /**
     * Passed to runLoop.debounce so that a burst of filter or selection changes collapses into one
     * fetchPublicOrders call.
     */
    private static final long DEBOUNCE_TIMEOUT = 600L;

    @Inject
    public FollowManager(TraderStreamerManager traderStreamerManager, TraderService traderService, FollowSession followSession, RunLoop runLoop, UserService userService, FollowFeedEnvironment followFeedEnvironment) {
        this.traderStreamerManager = traderStreamerManager;
        this.traderService = traderService;
        this.followSession = followSession;
        this.userService = userService;
        this.serviceUrl = followFeedEnvironment.getFollowFeedUrl();

        // Flag new trades as available whenever the trader stream reports one
        traderStreamerManager.addObserver(TraderStreamerManager.Property.newTrade, (TraderEvent event) -> setNewTradesAvailable(true));

        // Trader selected flags cannot be watched here because no Traders list exists yet; the
        // traders listener at the end of the constructor attaches them later.
        this.publicOrdersUpdater = RunLoopUpdater.wrap(runLoop.debounce(DEBOUNCE_TIMEOUT, this::fetchPublicOrders))
                .on(this.selectedSecurity)
                .on(this.dateRange)
                .on(this.orderType)
                .on(this.strategy);

        // A change of user in the session makes the stream reload its traders.
        followSession.addObserver(FollowSession.Property.bobUser, (ChangeEvent event) -> traderStreamerManager.refreshTraders());

        // Copies the stored order type filter into orderType whenever the preferences change; the
        // orderType listener below then writes that same value back, so the two stay in step.
        followSession.addObserver(FollowSession.Property.preferences, (ChangeEvent event) -> {
            final FollowPreferences preferences = getFollowPreferences();
            if (null != preferences) {
                setOrderType(preferences.getTypeFilter());
            }
        });

        // Persists every order type choice into the current preferences; with no preferences
        // loaded, the choice lives only in this property.
        this.orderType.addSimpleListener((PublicOrderType newValue) -> {
            final FollowPreferences preferences = getFollowPreferences();
            if (null != preferences) {
                preferences.setTypeFilter(newValue);
            }
        });

        // Switching edit mode on or off recomputes visibleTraders at once.
        this.isEditVisibleTradersMode.addBooleanListener(this::updateVisibleTraders);

        // Moves the selected-flag observation from the old list to the new one. Toggling a trader
        // then reschedules the order fetch, and a replaced or cleared list, such as the null set
        // by stop, stops doing so.
        traders.addListener((Traders oldValue, Traders newValue) -> {
            if (null != oldValue) {
                publicOrdersUpdater.off(oldValue, Trader.Property.selected);
            }
            if (null != newValue) {
                publicOrdersUpdater.on(newValue, Trader.Property.selected);
            }
        });
    }

    /**
     * Edit mode shows every trader, hidden ones included. Otherwise the non-hidden set is shown,
     * and building that set also deselects any hidden trader.
     */
    private void updateVisibleTraders(boolean isEditMode) {
        if (isEditMode) {
            setVisibleTraders(getTraders());
        } else {
            setVisibleTraders(getNonHiddenTraders());
        }
    }

    @JsMethod
    public void refreshTrades() {
        // Goes through the debouncer rather than fetching directly, so it merges with any filter
        // change that is already pending.
        publicOrdersUpdater.schedule();
    }

    /**
     * A missing token yields an error state right away and leaves the session untouched. Otherwise
     * the token is set before fetchUser runs, and the user request itself is returned as the
     * request state. When that request completes, the user's public-trader flag decides admin
     * visibility, and the admin URL is built from the same token.
     */
    public RequestState start(String token) {
        if (!StringUtil.isPresent(token)) {
            return RequestState.error("Tw Auth Token not present");
        }

        this.followSession.setAuthorizationToken(token);

        FollowUser requestedUser = userService.fetchUser();
        followSession.setUser(requestedUser);

        requestedUser.addCompleteListener(rs -> {
            this.setTraderAdminVisible(requestedUser.isPublicTrader());
            this.setTraderAdminUrl(createTraderAdminUrl(this.serviceUrl, token));
        });

        return requestedUser;
    }

    /**
     * Appends the path part trader_login to serviceUrl, then adds the token as a query parameter
     * named token.
     */
    static String createTraderAdminUrl(String serviceUrl, String token) {
        String traderAdminUrl = URLUtil.appendPartsToPath(serviceUrl, "trader_login");

        final RequestParameters queryParams = new RequestParameters();
        queryParams.add("token", token);

        return URLUtil.toQueryUrl(traderAdminUrl, queryParams);
    }

    /**
     * Returns a new Traders holding only the traders not hidden by preferences, or an empty one
     * when no traders are loaded. As a side effect it clears the selected flag of every hidden
     * trader, so a hidden trader cannot count as selected afterwards.
     */
    private Traders getNonHiddenTraders() {
        Traders nonHiddenTraders = new Traders();
        Traders traders = getTraders();

        if (traders == null) return nonHiddenTraders;

        for (Trader trader : traders) {
            if (isTraderVisible(trader)) {
                nonHiddenTraders.add(trader);
            } else {
                trader.setSelected(false);
            }
        }
        return nonHiddenTraders;
    }

    /**
     * Reads visibleTraders, so in edit mode a selected hidden trader is included. A null list
     * gives an empty result, and callers get an unmodifiable view.
     */
    private List<Trader> getSelectedTraders() {
        Traders traders = getVisibleTraders();
        if (null == traders) {
            return Collections.emptyList();
        }
        return Collections.unmodifiableList(traders
                .stream()
                .filter(Trader::isSelected)
                .collect(LambdaUtil.toArrayList(traders)));
    }


    /**
     * Returns the selected visible traders, or all non-hidden traders if none
     * are selected.
     */
    private List<Trader> getTradersForRequest() {
        // Example: with 5 followed traders, 1 of them hidden and none selected, the request covers
        // the other 4.
        final List<Trader> selectedTraders = getSelectedTraders();
        if (selectedTraders.isEmpty()) return getNonHiddenTraders();
        return selectedTraders;
    }


    /**
     * finds a trader with the id
     *
     * @return the trader with this id or null if it does not exist
     */
    public Trader findTraderById(String traderId) {
        // Calls findByKey directly on getTraders(), so traders must already be loaded.
        return getTraders().findByKey(traderId);
    }

    /**
     * Loads traders and then orders as one operation, keeping initialLoading true until both are
     * done.
     */
    @JsMethod
    public RequestState fetchTradersAndOrders() {
        // Returned at once and settled only when the chain ends: on success it mirrors the order
        // fetch, on failure it mirrors the trader fetch.
        RequestState rs = new RequestState();
        Traders traders = fetchTraders();
        setInitialLoading(true);

        traders.addCompleteListener((RequestState state) -> {
            // Orders wait for traders because the order request is built from the trader list.
            if (state.isLoaded()) {
                RequestState publicOrders = fetchPublicOrders();
                publicOrders.addCompleteListener((RequestState nestedState) -> {
                    setInitialLoading(false);
                    rs.syncWithAnotherRequest(nestedState);
                });
            } else {
                setInitialLoading(false);
                rs.syncWithAnotherRequest(state);
            }
        });
        return rs;
    }

    @JsMethod
    public RequestState fetchPublicOrders() {
        // Collects every current filter, asks the service for matching orders and publishes them
        // once they arrive.
        setPublicOrdersLoading(true);
        Security selectedSecurity = getSelectedSecurity();
        // With no security chosen, an empty list is sent rather than null.
        List<Security> securities = selectedSecurity == null ? Collections.emptyList() : Collections.singletonList(selectedSecurity);

        List<Trader> selectedTraders = getTradersForRequest();

        // Strategy.NONE and null both reach the service as null, so either one means no strategy
        // filter.
        Strategy selectedStrategy = getStrategy() == Strategy.NONE ? null : getStrategy();
        PublicOrders requestState = traderService.getPublicOrders(selectedTraders, securities, getOrderType(), getDateRange(), selectedStrategy);

        // On completion the orders are sorted newest first and published, and both the new-trades
        // flag and the loading flag are cleared.
        requestState.addCompleteListener(r -> {
            requestState.sort(SORT_BY_EXECUTED_AT);

            setPublicOrdersPrivate(requestState);
            setNewTradesAvailable(false);
            setPublicOrdersLoading(false);
        });
        return requestState;
    }

    @JsMethod
    public Traders fetchTraders() {
        // Takes the stream's initial trader list and stores it once loaded.
        Traders traders = traderStreamerManager.fetchInitialTraders();

        traders.addCompleteListener(state -> {
            setTradersPrivate(traders);
            // On load, visibleTraders is set to the non-hidden set whatever the edit mode.
            setVisibleTraders(getNonHiddenTraders());
        });
        return traders;
    }

    /**
     * Setting traders to null also removes the selected-flag observation through the traders
     * listener. cancel keeps a pending debounced fetch from running after teardown.
     */
    public void stop() {
        traderStreamerManager.stop();
        setTradersPrivate(null);
        setPublicOrdersPrivate(null);
        publicOrdersUpdater.cancel();
    }

    @JsMethod
    public void toggleSelectedTrader(Trader trader) {
        trader.setSelected(!trader.isSelected());
        // Clears the quick-select memory, so a later click on the same experience level selects
        // that level again instead of clearing.
        selectedExperienceLevel = null;
    }

    @JsMethod
    public void toggleTraderHidden(Trader trader) {
        if (null == trader) {
            return;
        }

        final FollowPreferences followPreferences = getFollowPreferences();

        // Hiding a trader also deselects it, so the trader drops out of the next request; either
        // branch then reschedules the fetch.
        if (isTraderVisible(trader)) {
            trader.setSelected(false);
            followPreferences.unfollowTrader(trader);
        } else {
            followPreferences.followTrader(trader);
        }
        this.refreshTrades();
    }

    /**
     * Checks the same hidden id array as isTraderVisible, matched by the trader's integer id; a
     * null trader counts as not hidden.
     */
    public boolean isTraderHidden(Trader trader) {
        if (null == trader) {
            return false;
        }

        Integer idInt = trader.getIdInt();
        return Arrays.asList(getFollowPreferences().getHiddenTraderIds().getValue()).contains(idInt);
    }

    /**
     * Offers the unlocked-limit-price message only for a non-null order that is rolling or
     * closing; any other order, or null, gives an empty Optional.
     */
    public static Optional<NotificationMessage> notifyOnRollingOrClose(OrderEntry order) {
        return null != order && (order.isRolling() || order.isClosing()) ?
                Optional.of(FollowNotificationMessage.LIMIT_PRICE_UNLOCKED) :
                Optional.empty();
    }

    // Convenience method to avoid repeating elsewhere the nested "get" calls
    private FollowPreferences getFollowPreferences() {
        return followSession.getPreferences();
    }

    @JsProperty
    /**
     * The list of traders being followed by this user. Note that this list
     * may differ from the list of visible traders.
     */
    public @Nullable
    Traders getTraders() {
        return traders.get();
    }

    /**
     * Package-visible so code in the same package can set the list; each set fires the traders
     * listener that moves the selection observation.
     */
    void setTradersPrivate(Traders traders) {
        this.traders.set(traders);
    }

    public @JsMethod
    ReadOnlyProperty<Traders> tradersProperty() {
        return traders.getReadOnlyProperty();
    }

    public @JsMethod
    ReadOnlyProperty<Traders> visibleTradersProperty() {
        return visibleTraders.getReadOnlyProperty();
    }

    /**
     * The traders currently shown. In edit mode this includes hidden traders,
     * otherwise only traders for which isTraderVisible returns true.
     */
    public @JsProperty
    Traders getVisibleTraders() {
        return visibleTraders.get();
    }

    private void setVisibleTraders(Traders traders) {
        visibleTraders.set(traders);
    }

    /**
     * A trader is visible unless its id is among the hidden trader ids of the
     * follow preferences.
     */
    public @JsMethod
    boolean isTraderVisible(Trader trader) {
        // A null trader counts as not visible here, though isTraderHidden reports it as not hidden
        // either.
        if (null == trader) {
            return false;
        }

        final FollowPreferences followPreferences = followSession.getPreferences();

        // Linear scan of the hidden ids; the first match makes the trader invisible.
        for (Integer id : followPreferences.getHiddenTraderIds().getValue()) {
            if (id.equals(trader.getIdInt())) return false;
        }
        return true;
    }

    private void setPublicOrdersPrivate(PublicOrders orders) {
        publicOrders.set(orders);
    }

    public @JsProperty
    PublicOrders getPublicOrders() {
        return publicOrders.get();
    }

    @JsMethod
    public ReadOnlyProperty<PublicOrders> publicOrdersProperty() {
        return publicOrders.getReadOnlyProperty();
    }

    public @JsProperty
    Security getSelectedSecurity() {
        return selectedSecurity.get();
    }

    public @JsProperty
    void setSelectedSecurity(Security security) {
        this.selectedSecurity.set(security);
    }

    public @JsMethod
    BouleProperty<Security> selectedSecurityProperty() {
        return selectedSecurity;
    }

    public @JsProperty
    PublicOrderDateRange getDateRange() {
        return dateRange.get();
    }

    public @JsProperty
    void setDateRange(PublicOrderDateRange dateRange) {
        this.dateRange.set(dateRange);
    }

    public @JsMethod
    BouleProperty<PublicOrderDateRange> dateRangeProperty() {
        return dateRange;
    }

    public @JsProperty
    PublicOrderType getOrderType() {
        return orderType.get();
    }

    public @JsProperty
    void setOrderType(PublicOrderType orderType) {
        this.orderType.set(orderType);
    }

    public @JsMethod
    BouleProperty<PublicOrderType> orderTypeProperty() {
        return orderType;
    }

    public @JsProperty
    boolean isNewTradesAvailable() {
        return isNewTradesAvailable.getValue();
    }

    public @JsMethod
    BouleBooleanReadOnlyProperty newTradesAvailableProperty() {
        return isNewTradesAvailable.getReadOnlyProperty();
    }

    public @JsProperty
    void setNewTradesAvailable(boolean isNewTradesAvailable) {
        this.isNewTradesAvailable.setValue(isNewTradesAvailable);
    }

    @JsMethod
    public void resetNewTradesAvailable() {
        setNewTradesAvailable(false);
    }

    public @JsProperty
    FollowPreferences getPreferences() {
        return followSession.getPreferences();
    }

    public @JsMethod
    Trader getTrader(PublicOrder order) {
        // Returns null for an empty trader list before the lookup runs.
        if (CollectionUtil.isEmpty(getTraders())) return null;
        return findTraderById(order.getTraderId());
    }

    public @JsProperty
    Strategy getStrategy() {
        return strategy.get();
    }

    public @JsProperty
    void setStrategy(Strategy strategy) {
        this.strategy.set(strategy);
    }

    public @JsMethod
    BouleProperty<Strategy> strategyProperty() {
        return strategy;
    }

    /**
     * Each setter may change a watched property, and the debouncer merges the resulting changes
     * into one fetch.
     */
    @JsMethod
    public void resetFilters() {
        setDateRange(PublicOrderDateRange.ANY);
        setOrderType(PublicOrderType.ALL);
        setSelectedSecurity(null);
        setStrategy(null);
    }

    /**
     * Sets which quick select option has been selected. @see Trader.getExperienceLevel()
     */
    public @JsProperty
    void setSelectedExperienceLevel(Trader.ExperienceLevel experienceLevel) {
        // Example: if level A is active and A is chosen again, the level is forgotten and every
        // visible trader is deselected; choosing B instead selects exactly the B traders.
        if (this.selectedExperienceLevel == experienceLevel && this.selectedExperienceLevel != null) {
            // Selecting the active level again clears the selection
            this.selectedExperienceLevel = null;

            this.clearSelectedTraders();
            return;
        }

        Traders traders = getVisibleTraders();
        // Without a visible list nothing changes, and the cached level is left as it was.
        if (traders == null) return;

        for (Trader trader : traders) {
            // Selection is exclusive: traders of the given level become selected and all others
            // are deselected, so a null level selects the traders whose level is null.
            trader.setSelected(trader.getExperienceLevel() == experienceLevel);
        }
        this.selectedExperienceLevel = experienceLevel;
    }

    @JsMethod
    public void clearSelectedTraders() {
        Traders traders = getVisibleTraders();
        if (traders == null) return;

        for (Trader trader : traders) {
            trader.setSelected(false);
        }
    }

    @JsMethod
    public void clearHiddenTraders() {
        // Follows again every trader that is currently hidden, then reschedules the fetch and
        // rebuilds the visible list so the returned traders show up.
        final FollowPreferences followPreferences = getFollowPreferences();

        Traders traders = getTraders();
        if (traders == null) return;

        for (Trader trader : traders) {
            if (isTraderVisible(trader)) {
                continue;
            }
            followPreferences.followTrader(trader);
        }
        refreshTrades();
        setVisibleTraders(getNonHiddenTraders());
    }

    public @JsProperty
    boolean isEditVisibleTradersMode() {
        return isEditVisibleTradersMode.getValue();
    }

    // Returns the writable property itself, allowing external control of the current setting
    public @JsMethod
    BouleBooleanProperty isEditVisibleTradersModeProperty() {
        return isEditVisibleTradersMode;
    }

    public @JsProperty
    void setEditVisibleTradersMode(boolean isEditVisibleTradersMode) {
        this.isEditVisibleTradersMode.setValue(isEditVisibleTradersMode);
    }

    public boolean isInitialLoading() {
        return initialLoading.getValue();
    }

    public BouleBooleanReadOnlyProperty initialLoadingProperty() {
        return initialLoading.getReadOnlyProperty();
    }

    private void setInitialLoading(boolean loading) {
        initialLoading.setValue(loading);
    }

    public boolean isPublicOrdersLoading() {
        return publicOrdersLoading.getValue();
    }

    public BouleBooleanReadOnlyProperty publicOrdersLoadingProperty() {
        return publicOrdersLoading.getReadOnlyProperty();
    }

    private void setPublicOrdersLoading(boolean loading) {
        publicOrdersLoading.setValue(loading);
    }

    @JsMethod
    public TastyworksIcon determineTraderVisibilityIcon(Trader t) {
        // A null trader counts as not visible, so it gets the visibility-off icon.
        return isTraderVisible(t) ? TastyworksIcon.VISIBILITY_ON : TastyworksIcon.VISIBILITY_OFF;
    }

    public @JsProperty
    boolean isTraderAdminVisible() {
        return this.isTraderAdminVisible.getValue();
    }

    public @JsMethod
    BouleBooleanReadOnlyProperty isTraderAdminVisibleProperty() {
        return this.isTraderAdminVisible.getReadOnlyProperty();
    }

    private void setTraderAdminVisible(boolean isVisible) {
        this.isTraderAdminVisible.setValue(isVisible);
    }

    public @JsProperty
    String getTraderAdminUrl() {
        return this.traderAdminUrl.get();
    }

    public @JsMethod
    ReadOnlyProperty<String> traderAdminUrlProperty() {
        return this.traderAdminUrl.getReadOnlyProperty();
    }

    private void setTraderAdminUrl(String url) {
        this.traderAdminUrl.set(url);
    }


    /**
     * Keys for the observable properties declared above; each property is built with its matching
     * key.
     */
    @JsType
    public enum Property implements Key {
        traders,
        publicOrders,
        dateRange,
        strategy,
        selectedSecurity,
        orderType,
        newTradesAvailable,
        visibleTraders,
        isEditVisibleTradersMode,
        initialLoading,
        publicOrdersLoading,
        isTraderAdminVisible,
        traderAdminUrl,
    }

}

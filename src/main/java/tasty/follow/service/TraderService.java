/*
 * Fetches traders and public orders through the injected FollowHttpClient. Each call hands the
 * client a new, empty model object and the matching parser, then returns that object. Filtered
 * public-order queries build RequestParameters from optional traders, symbols, order type, date
 * range and strategy. Each helper adds nothing when its input is null.
 */
package tasty.follow.service;

import com.dough.net.RequestParameters;
import com.dough.strategy.model.Strategy;
import com.dough.trade.model.Security;
import com.dough.util.DateFormatter;
import com.dough.util.DateHelper;

import dagger.Reusable;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import tasty.follow.model.PublicOrderDateRange;
import tasty.follow.model.PublicOrderType;
import tasty.follow.model.PublicOrders;
import tasty.follow.model.Trader;
import tasty.follow.model.Traders;
import tasty.follow.net.FollowHttpClient;
import tasty.follow.parser.PublicOrdersParser;
import tasty.follow.parser.TradersParser;

@Reusable
public class TraderService {

    public static final String TRADERS_ENDPOINT = "/api/traders";
    public static final String PUBLIC_ORDERS_ENDPOINT = "/api/public_orders";

    private final FollowHttpClient httpClient;
    /**
     * Both parsers are created once per service and shared by every call made on it.
     */
    private final TradersParser traderParser = new TradersParser();
    private final PublicOrdersParser publicOrdersParser = new PublicOrdersParser();
    
    @Inject
    public TraderService(FollowHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    public Traders getTraders() {
        Traders traders = new Traders();
        // No request parameters are passed. The returned Traders is the same object the client was
        // given to fill.
        httpClient.get(TRADERS_ENDPOINT, null, traders, traderParser);
        return traders;
    }

    public PublicOrders getPublicOrders() {
        PublicOrders publicOrders = new PublicOrders();
        httpClient.get(PUBLIC_ORDERS_ENDPOINT, null, publicOrders, publicOrdersParser);
        return publicOrders;
    }

    /**
     * Same as the five-argument query with no strategy filter.
     */
    public PublicOrders getPublicOrders(Collection<Trader> traders, List<Security> securities, PublicOrderType type, PublicOrderDateRange publicOrderRange) {
        return getPublicOrders(traders, securities, type, publicOrderRange, null);
    }

    public PublicOrders getPublicOrders(Collection<Trader> traders, List<Security> securities, PublicOrderType type, PublicOrderDateRange publicOrderRange, Strategy strategy) {
        PublicOrders publicOrders = new PublicOrders();

        RequestParameters params = new RequestParameters();
        addTradersToParam(params, traders);
        addSymbolsToParam(params, securities);
        addTypeToParams(params, type);
        addRangeToParam(params, publicOrderRange);
        addStrategyToParams(params, strategy);


        // The parameters object is passed even when every filter was null and it holds no entries.
        httpClient.get(PUBLIC_ORDERS_ENDPOINT, params, publicOrders, publicOrdersParser);

        return publicOrders;
    }

    private void addTradersToParam(RequestParameters params, Collection<Trader> traders) {
        if (traders != null) {
            for (Trader trader : traders) {
                // One "traders[]" entry is added per trader name, so several traders give repeated
                // keys in array style; an empty collection adds none.
                params.add("traders[]", trader.getName());
            }
        }
    }

    private void addSymbolsToParam(RequestParameters params, List<Security> securities) {
        if (securities != null) {
            for (Security security : securities) {
                params.add("underlying_symbols[]", security.getSymbol());
            }
        }
    }

    /**
     * Only OPENING_ONLY, CLOSING_ONLY and EARNINGS_ONLY add a filter. Any other value falls
     * through the switch and adds nothing.
     */
    private void addTypeToParams(RequestParameters params, PublicOrderType publicOrderType) {
        if (publicOrderType != null) {
            switch (publicOrderType) {
                case OPENING_ONLY:
                    params.add("attrs[open_close]", "O");
                    break;
                case CLOSING_ONLY:
                    params.add("attrs[open_close]", "C");
                    break;
                case EARNINGS_ONLY:
                    params.add("attrs[is_earnings_play]", true);
                    break;
            }
        }
    }

    private void addRangeToParam(RequestParameters params, PublicOrderDateRange publicOrderRange) {
        // A null range or ANY sends no date bounds at all.
        if (publicOrderRange != null && publicOrderRange != PublicOrderDateRange.ANY) {
            DateHelper dateHelper = new DateHelper().setToEndOfDay();

            // The upper bound is always the end of the current day, formatted as RFC 5322.
            params.add("attrs[date_range][to]", DateFormatter.RFC_5322.format(dateHelper.toDate()));

            // Resetting to midnight before the switch means addDay(-1) lands on the start of
            // yesterday. Range values the switch does not list keep the start of today. For
            // example, SINCE_YESTERDAY sends from the start of yesterday to the end of today.
            dateHelper.setToStartOfDay();

            switch (publicOrderRange) {
                case SINCE_YESTERDAY:
                    dateHelper.addDay(-1);
                    break;
                case THIS_WEEK:
                    dateHelper.setToStartOfWeek();
                    break;
            }

            // setToStartOfDay runs again after the switch, so the lower bound sent for every case
            // has its time of day set to the start of the day.
            params.add("attrs[date_range][from]", DateFormatter.RFC_5322.format(dateHelper.setToStartOfDay().toDate()));
        }
    }

    private void addStrategyToParams(RequestParameters params, Strategy strategy) {
        if (null != strategy) {
            // The strategy is sent by its description text, not by an identifier.
            params.add("strategy", strategy.getDescription());
        }
    }
}

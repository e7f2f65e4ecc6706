/*
 * Ties trader loading to the follow-feed stream. fetchInitialTraders loads the traders and, once
 * they are loaded, connects the streamer and subscribes. refreshTraders reloads the traders and
 * subscribes again, depending on the connection state already recorded. stop drops everything.
 * Each subscribe first unsubscribes every earlier subscription, so at most one set is live at a
 * time.
 */
package tasty.follow.ui;

import com.dough.boule.BouleObject;
import com.dough.boule.Key;
import com.dough.net.StompSubscription;

import dagger.Reusable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

import tasty.follow.model.Trader;
import tasty.follow.model.Traders;
import tasty.follow.net.FollowStreamer;
import tasty.follow.net.TraderEvent;
import tasty.follow.service.TraderService;
import tasty.runloop.RunLoop;

/**
 * Loads the traders and keeps the stream subscribed to the follow feed and to each premium
 * trader. Each stream message fires a TraderEvent under newTrade, on the run loop.
 */
@Reusable
public class TraderStreamerManager extends BouleObject {

    private final TraderService traderService;
    private final FollowStreamer followStreamer;
    private final RunLoop runLoop;
    private final List<StompSubscription> subscriptions = new CopyOnWriteArrayList<>();
    /**
     * Only fetchInitialTraders and stop set this, so a refreshTraders call before a successful
     * initial fetch subscribes to nothing.
     */
    private volatile boolean connected;

    @Inject
    public TraderStreamerManager(TraderService traderService, FollowStreamer followStreamer, RunLoop runLoop) {
        this.traderService = traderService;
        this.followStreamer = followStreamer;
        this.runLoop = runLoop;
    }

    public Traders fetchInitialTraders() {
        Traders traders = traderService.getTraders();
        traders.addCompleteListener(rs -> {
            if (rs.isLoaded()) {
                // The connection is made only after the traders load, and whether it succeeds
                // decides if subscribe below adds anything.
                connected = followStreamer.connect().isLoaded();
                subscribe(traders);
            }
        });
        return traders;
    }

    /**
     * Reloads the traders; a connected stream renews its subscriptions for them.
     */
    public void refreshTraders() {
        Traders traders = traderService.getTraders();
        traders.addCompleteListener(rs -> {
            if (rs.isLoaded()) subscribe(traders);
        });
    }

    public void stop() {
        connected = false;
        // Subscriptions are dropped from the list without being unsubscribed one by one, and then
        // the streamer is shut down.
        subscriptions.clear();
        followStreamer.shutdown();
    }

    /**
     * Synchronized so that an initial fetch and a refresh completing together cannot interleave
     * their unsubscribe and subscribe steps. The copy-on-write list also lets stop clear it while
     * this method loops over it.
     */
    private synchronized void subscribe(Traders traders) {
        for (StompSubscription subscription : subscriptions) {
            followStreamer.unsubscribe(subscription);
        }
        subscriptions.clear();
        if (!connected) return;

        subscriptions.add(followStreamer.subscribeToFollowFeed());
        // Only premium traders get a subscription of their own, because the streamer rejects any
        // other trader with an IllegalArgumentException.
        traders.stream().filter(Trader::isPremiumTrader).forEach(trader -> subscriptions.add(followStreamer.subscribeToBobTrader(trader)));
        for (StompSubscription subscription : subscriptions) {
            // Each message is posted to the run loop, so newTrade always fires on the run-loop
            // thread, one message at a time in posting order.
            subscription.setMessageListener(message -> runLoop.post(() -> fire(Property.newTrade, new TraderEvent(message))));
        }
    }

    public enum Property implements Key {
        newTrade,
    }
}

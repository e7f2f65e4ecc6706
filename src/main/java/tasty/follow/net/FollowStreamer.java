/*
 * Holds one STOMP connection to the follow-feed streamer, built at construction from the
 * environment's URL and credentials. Callers connect it, subscribe to the shared trader topic or
 * to one premium trader's topic, unsubscribe through the same object, and finally shut it down.
 */
package tasty.follow.net;

import com.dough.net.StompStreamer;
import com.dough.net.StompStreamerFactory;
import com.dough.net.StompSubscription;
import com.dough.util.DoughLogger;
import com.dough.util.DoughLoggerFactory;
import com.dough.util.RequestState;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.follow.config.FollowFeedEnvironment;
import tasty.follow.model.Trader;

@Reusable
public class FollowStreamer {

    private final StompStreamer stompStreamer;
    private final DoughLogger logger;

    @Inject public FollowStreamer(
            FollowFeedEnvironment environment,
            StompStreamerFactory stompStreamerFactory,
            DoughLoggerFactory doughLoggerFactory
    ) {
        // getClass gives the runtime class, so a subclass logs under its own name.
        this.logger = doughLoggerFactory.getLogger(getClass());
        FollowFeedEnvironment.StreamerConfig streamerConfig = environment.getFollowFeedStreamerConfig();
        // The streamer is created once here with the configured credentials; each later method
        // acts on this same instance.
        this.stompStreamer = stompStreamerFactory.create(streamerConfig.getUrl(), streamerConfig.getUsername(), streamerConfig.getPassword(), getClass());
    }

    public StompSubscription subscribeToFollowFeed() {
        return stompStreamer.subscribe("/topic/traders");
    }

    /**
     * A non-premium trader is rejected with IllegalArgumentException before anything is
     * subscribed; otherwise the topic is "/topic/bob." plus the slug, e.g. slug "abc" gives
     * "/topic/bob.abc".
     */
    public StompSubscription subscribeToBobTrader(Trader trader) {
        if (!trader.isPremiumTrader()) {
            throw new IllegalArgumentException("Trader is not premium: " + trader.getName());
        }
        String topicName = "/topic/bob." + trader.getSlug();
        return stompStreamer.subscribe(topicName);
    }

    public void unsubscribe(StompSubscription stompSubscription) {
        stompStreamer.unsubscribe(stompSubscription);
    }

    public RequestState connect() {
        logger.info("connect");
        return stompStreamer.connect(true);
    }

    public void shutdown() {
        stompStreamer.shutdown();
    }
}

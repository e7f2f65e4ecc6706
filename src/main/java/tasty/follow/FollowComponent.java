/*
 * Wires the follow feed's object graph by hand through generated factories and hands out the
 * FollowManager at its top. Objects already built, such as the environment, run loop, logger
 * factory and network helpers, go into instance providers. Every built type goes into a
 * single-check provider, so it is made once on its first get and then shared by everyone who
 * depends on it. The session, HTTP client, both services, the streamer and the streamer manager
 * all meet in the FollowManager. No built type is created before followManager() is first called,
 * except the session when the app header key setting is present.
 */
package tasty.follow;

import com.dough.net.HttpClient;
import com.dough.net.InvalidSessionHandler;
import com.dough.net.JsonArrayResponseConverter;
import com.dough.net.JsonResponseConverter;
import com.dough.net.StompStreamerFactory;
import com.dough.util.DoughLoggerFactory;

import dagger.internal.InstanceFactory;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

import tasty.follow.config.FollowFeedEnvironment;
import tasty.follow.net.FollowHttpClient;
import tasty.follow.net.FollowHttpClient_Factory;
import tasty.follow.net.FollowSession;
import tasty.follow.net.FollowSession_Factory;
import tasty.follow.net.FollowStreamer;
import tasty.follow.net.FollowStreamer_Factory;
import tasty.follow.service.TraderService;
import tasty.follow.service.TraderService_Factory;
import tasty.follow.service.UserService_Factory;
import tasty.follow.ui.FollowManager;
import tasty.follow.ui.FollowManager_Factory;
import tasty.follow.ui.TraderStreamerManager;
import tasty.follow.ui.TraderStreamerManager_Factory;
import tasty.runloop.RunLoop;

/**
 * The start: builds the follow feed's objects through their factories, as Dagger's component
 * would, one of each Reusable type. The setting follow.appHeaderKey, when given, is the app
 * header key of the session.
 */
public class FollowComponent {

    /**
     * This system property is read only once, in the constructor, so changing it later has no
     * effect on a component that is already built.
     */
    public static final String APP_HEADER_KEY_SETTING = "follow.appHeaderKey";

    private final Provider<FollowManager> followManagerProvider;

    public FollowComponent(FollowFeedEnvironment environment, RunLoop runLoop) {
        Provider<FollowFeedEnvironment> environmentProvider = InstanceFactory.create(environment);
        Provider<RunLoop> runLoopProvider = InstanceFactory.create(runLoop);
        Provider<DoughLoggerFactory> doughLoggerFactoryProvider = InstanceFactory.create(new DoughLoggerFactory());
        // This one session provider goes both to the HTTP client and to the manager, so requests
        // and sign-in share the same FollowSession object.
        Provider<FollowSession> sessionProvider = SingleCheck.provider(FollowSession_Factory.create());
        Provider<FollowHttpClient> httpClientProvider = SingleCheck.provider(FollowHttpClient_Factory.create(environmentProvider,
                InstanceFactory.create(new HttpClient()), InstanceFactory.create(new JsonResponseConverter()),
                InstanceFactory.create(new JsonArrayResponseConverter()), sessionProvider,
                InstanceFactory.create(new InvalidSessionHandler()), doughLoggerFactoryProvider));
        // The streamer manager and the FollowManager get the same provider, so both work with one
        // TraderService instance.
        Provider<TraderService> traderServiceProvider = SingleCheck.provider(TraderService_Factory.create(httpClientProvider));
        Provider<FollowStreamer> followStreamerProvider = SingleCheck.provider(FollowStreamer_Factory.create(environmentProvider,
                InstanceFactory.create(new StompStreamerFactory()), doughLoggerFactoryProvider));
        Provider<TraderStreamerManager> traderStreamerManagerProvider = SingleCheck.provider(
                TraderStreamerManager_Factory.create(traderServiceProvider, followStreamerProvider, runLoopProvider));
        this.followManagerProvider = SingleCheck.provider(FollowManager_Factory.create(traderStreamerManagerProvider,
                traderServiceProvider, sessionProvider, runLoopProvider,
                SingleCheck.provider(UserService_Factory.create(httpClientProvider)), environmentProvider));

        // Calling sessionProvider.get() here creates the shared session at once, so the key is
        // already on it when the HTTP client is later built from the same provider. A missing
        // property leaves the key null.
        String appHeaderKey = System.getProperty(APP_HEADER_KEY_SETTING);
        if (null != appHeaderKey) sessionProvider.get().setAppHeaderKey(appHeaderKey);
    }

    /**
     * Every call returns the same FollowManager, which the first call builds together with the
     * whole graph below it.
     */
    public FollowManager followManager() {
        return followManagerProvider.get();
    }
}

/*
 * Builds FollowManager instances for dependency injection. It keeps one Provider per constructor
 * argument, and on each get it asks every provider for a value and passes the values to the
 * constructor in the same order. create and newInstance offer the same construction as static
 * calls.
 */
package tasty.follow.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.follow.config.FollowFeedEnvironment;
import tasty.follow.net.FollowSession;
import tasty.follow.service.TraderService;
import tasty.follow.service.UserService;
import tasty.runloop.RunLoop;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class FollowManager_Factory implements Factory<FollowManager> {
    private final Provider<TraderStreamerManager> traderStreamerManagerProvider;

    private final Provider<TraderService> traderServiceProvider;

    private final Provider<FollowSession> followSessionProvider;

    private final Provider<RunLoop> runLoopProvider;

    private final Provider<UserService> userServiceProvider;

    private final Provider<FollowFeedEnvironment> followFeedEnvironmentProvider;

    public FollowManager_Factory(Provider<TraderStreamerManager> traderStreamerManagerProvider, Provider<TraderService> traderServiceProvider, Provider<FollowSession> followSessionProvider, Provider<RunLoop> runLoopProvider, Provider<UserService> userServiceProvider, Provider<FollowFeedEnvironment> followFeedEnvironmentProvider) {
        this.traderStreamerManagerProvider = traderStreamerManagerProvider;
        this.traderServiceProvider = traderServiceProvider;
        this.followSessionProvider = followSessionProvider;
        this.runLoopProvider = runLoopProvider;
        this.userServiceProvider = userServiceProvider;
        this.followFeedEnvironmentProvider = followFeedEnvironmentProvider;
    }

    @Override
    public FollowManager get() {
        // The providers are read on every call, so each get builds a new FollowManager from the
        // values they return at that moment.
        return newInstance(traderStreamerManagerProvider.get(), traderServiceProvider.get(), followSessionProvider.get(), runLoopProvider.get(), userServiceProvider.get(), followFeedEnvironmentProvider.get());
    }

    public static FollowManager_Factory create(Provider<TraderStreamerManager> traderStreamerManagerProvider, Provider<TraderService> traderServiceProvider, Provider<FollowSession> followSessionProvider, Provider<RunLoop> runLoopProvider, Provider<UserService> userServiceProvider, Provider<FollowFeedEnvironment> followFeedEnvironmentProvider) {
        return new FollowManager_Factory(traderStreamerManagerProvider, traderServiceProvider, followSessionProvider, runLoopProvider, userServiceProvider, followFeedEnvironmentProvider);
    }

    /**
     * traderStreamerManager arrives typed as Object and is cast on the way in; a value of another
     * type fails with a ClassCastException.
     */
    public static FollowManager newInstance(Object traderStreamerManager, TraderService traderService, FollowSession followSession, RunLoop runLoop, UserService userService, FollowFeedEnvironment followFeedEnvironment) {
        return new FollowManager((TraderStreamerManager) traderStreamerManager, traderService, followSession, runLoop, userService, followFeedEnvironment);
    }
}

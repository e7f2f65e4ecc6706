/*
 * Builds TraderStreamerManager instances for Dagger from three providers, one per constructor
 * dependency. Each call to get asks every provider for a value and hands the results to
 * newInstance, which calls the constructor directly. create only wraps the given providers in a
 * new factory, while newInstance builds a manager from dependencies already resolved. The Reusable
 * scope metadata lets the component cache the binding, but this factory keeps no instance of its
 * own.
 */
package tasty.follow.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.follow.net.FollowStreamer;
import tasty.follow.service.TraderService;
import tasty.runloop.RunLoop;

/**
 * Only metadata read by Dagger, so it does not change what get returns.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TraderStreamerManager_Factory implements Factory<TraderStreamerManager> {
  private final Provider<TraderService> traderServiceProvider;

  private final Provider<FollowStreamer> followStreamerProvider;

  private final Provider<RunLoop> runLoopProvider;

  public TraderStreamerManager_Factory(Provider<TraderService> traderServiceProvider,
      Provider<FollowStreamer> followStreamerProvider, Provider<RunLoop> runLoopProvider) {
    this.traderServiceProvider = traderServiceProvider;
    this.followStreamerProvider = followStreamerProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public TraderStreamerManager get() {
    // Dependencies are resolved again on every call, in the order service, streamer, then run
    // loop.
    return newInstance(traderServiceProvider.get(), followStreamerProvider.get(), runLoopProvider.get());
  }

  public static TraderStreamerManager_Factory create(Provider<TraderService> traderServiceProvider,
      Provider<FollowStreamer> followStreamerProvider, Provider<RunLoop> runLoopProvider) {
    return new TraderStreamerManager_Factory(traderServiceProvider, followStreamerProvider, runLoopProvider);
  }

  public static TraderStreamerManager newInstance(TraderService traderService,
      FollowStreamer followStreamer, RunLoop runLoop) {
    return new TraderStreamerManager(traderService, followStreamer, runLoop);
  }
}

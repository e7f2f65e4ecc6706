/*
 * Builds FollowStreamer instances for Dagger through its Factory interface. Providers for the
 * environment, the STOMP streamer factory and the logger factory are held unresolved, and get
 * resolves all three and passes them to the FollowStreamer constructor through newInstance.
 * Because nothing is cached here, every get call yields a new FollowStreamer, and with it a new
 * streamer created from the configuration. The ScopeMetadata annotation records the Reusable
 * scope, and any reuse is left to whatever holds this factory.
 */
package tasty.follow.net;

import com.dough.net.StompStreamerFactory;
import com.dough.util.DoughLoggerFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.follow.config.FollowFeedEnvironment;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FollowStreamer_Factory implements Factory<FollowStreamer> {
  private final Provider<FollowFeedEnvironment> environmentProvider;

  private final Provider<StompStreamerFactory> stompStreamerFactoryProvider;

  private final Provider<DoughLoggerFactory> doughLoggerFactoryProvider;

  public FollowStreamer_Factory(Provider<FollowFeedEnvironment> environmentProvider,
      Provider<StompStreamerFactory> stompStreamerFactoryProvider,
      Provider<DoughLoggerFactory> doughLoggerFactoryProvider) {
    this.environmentProvider = environmentProvider;
    this.stompStreamerFactoryProvider = stompStreamerFactoryProvider;
    this.doughLoggerFactoryProvider = doughLoggerFactoryProvider;
  }

  @Override
  public FollowStreamer get() {
    // Each call resolves every provider again and builds a new streamer wrapper.
    return newInstance(environmentProvider.get(), stompStreamerFactoryProvider.get(), doughLoggerFactoryProvider.get());
  }

  // Static entry point that wraps the three providers in a new factory.
  public static FollowStreamer_Factory create(Provider<FollowFeedEnvironment> environmentProvider,
      Provider<StompStreamerFactory> stompStreamerFactoryProvider,
      Provider<DoughLoggerFactory> doughLoggerFactoryProvider) {
    return new FollowStreamer_Factory(environmentProvider, stompStreamerFactoryProvider, doughLoggerFactoryProvider);
  }

  // Builds a streamer wrapper directly from resolved values, without providers.
  public static FollowStreamer newInstance(FollowFeedEnvironment environment,
      StompStreamerFactory stompStreamerFactory, DoughLoggerFactory doughLoggerFactory) {
    return new FollowStreamer(environment, stompStreamerFactory, doughLoggerFactory);
  }
}

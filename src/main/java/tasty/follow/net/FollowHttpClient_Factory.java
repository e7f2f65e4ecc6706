/*
 * Builds FollowHttpClient instances for Dagger through its Factory interface. One Provider is held
 * per constructor dependency, and get pulls a value from each and passes them to newInstance,
 * which calls the constructor. The factory caches nothing itself, so each get call builds a new
 * client. The ScopeMetadata annotation records the Reusable scope, and any reuse of instances is
 * left to whatever holds this factory.
 */
package tasty.follow.net;

import com.dough.net.HttpClient;
import com.dough.net.InvalidSessionHandler;
import com.dough.net.JsonArrayResponseConverter;
import com.dough.net.JsonResponseConverter;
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
public final class FollowHttpClient_Factory implements Factory<FollowHttpClient> {
  // Providers are kept unresolved, so each value is fetched only when get runs.
  private final Provider<FollowFeedEnvironment> environmentProvider;

  private final Provider<HttpClient> httpClientProvider;

  private final Provider<JsonResponseConverter> jsonResponseConverterProvider;

  private final Provider<JsonArrayResponseConverter> jsonArrayResponseConverterProvider;

  private final Provider<FollowSession> sessionProvider;

  private final Provider<InvalidSessionHandler> invalidSessionHandlerProvider;

  private final Provider<DoughLoggerFactory> doughLoggerFactoryProvider;

  // Only stores the providers; nothing is resolved or built yet.
  public FollowHttpClient_Factory(Provider<FollowFeedEnvironment> environmentProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider,
      Provider<JsonArrayResponseConverter> jsonArrayResponseConverterProvider,
      Provider<FollowSession> sessionProvider,
      Provider<InvalidSessionHandler> invalidSessionHandlerProvider,
      Provider<DoughLoggerFactory> doughLoggerFactoryProvider) {
    this.environmentProvider = environmentProvider;
    this.httpClientProvider = httpClientProvider;
    this.jsonResponseConverterProvider = jsonResponseConverterProvider;
    this.jsonArrayResponseConverterProvider = jsonArrayResponseConverterProvider;
    this.sessionProvider = sessionProvider;
    this.invalidSessionHandlerProvider = invalidSessionHandlerProvider;
    this.doughLoggerFactoryProvider = doughLoggerFactoryProvider;
  }

  // Each call asks every provider again, so a provider that returns fresh objects gives the new
  // client fresh dependencies. The seven parameter types all differ, so passing them in the wrong
  // order would not compile.
  @Override
  public FollowHttpClient get() {
    return newInstance(environmentProvider.get(), httpClientProvider.get(), jsonResponseConverterProvider.get(), jsonArrayResponseConverterProvider.get(), sessionProvider.get(), invalidSessionHandlerProvider.get(), doughLoggerFactoryProvider.get());
  }

  // Static entry point that wraps the seven providers in a new factory.
  public static FollowHttpClient_Factory create(
      Provider<FollowFeedEnvironment> environmentProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider,
      Provider<JsonArrayResponseConverter> jsonArrayResponseConverterProvider,
      Provider<FollowSession> sessionProvider,
      Provider<InvalidSessionHandler> invalidSessionHandlerProvider,
      Provider<DoughLoggerFactory> doughLoggerFactoryProvider) {
    return new FollowHttpClient_Factory(environmentProvider, httpClientProvider, jsonResponseConverterProvider, jsonArrayResponseConverterProvider, sessionProvider, invalidSessionHandlerProvider, doughLoggerFactoryProvider);
  }

  // Builds a client from already-resolved values, for callers that do not go through providers.
  public static FollowHttpClient newInstance(FollowFeedEnvironment environment,
      HttpClient httpClient, JsonResponseConverter jsonResponseConverter,
      JsonArrayResponseConverter jsonArrayResponseConverter, FollowSession session,
      InvalidSessionHandler invalidSessionHandler, DoughLoggerFactory doughLoggerFactory) {
    return new FollowHttpClient(environment, httpClient, jsonResponseConverter, jsonArrayResponseConverter, session, invalidSessionHandler, doughLoggerFactory);
  }
}

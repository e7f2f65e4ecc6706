/*
 * Dagger factory for TraderService. get() takes a FollowHttpClient from the provider on every call
 * and builds a new TraderService with it. create and newInstance are the static entry points. The
 * Reusable scope is only recorded as metadata; this factory caches nothing itself.
 */
package tasty.follow.service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.follow.net.FollowHttpClient;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class TraderService_Factory implements Factory<TraderService> {
  private final Provider<FollowHttpClient> httpClientProvider;

  public TraderService_Factory(Provider<FollowHttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public TraderService get() {
    return newInstance(httpClientProvider.get());
  }

  public static TraderService_Factory create(Provider<FollowHttpClient> httpClientProvider) {
    return new TraderService_Factory(httpClientProvider);
  }

  public static TraderService newInstance(FollowHttpClient httpClient) {
    return new TraderService(httpClient);
  }
}

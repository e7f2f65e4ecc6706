/*
 * Dagger factory for UserService. Each get() pulls a fresh FollowHttpClient from the provider and
 * passes it to a new UserService through newInstance. create wraps a provider in a new factory.
 * The Reusable scope is only recorded as metadata, and no instance is cached here.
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
public final class UserService_Factory implements Factory<UserService> {
  private final Provider<FollowHttpClient> httpClientProvider;

  public UserService_Factory(Provider<FollowHttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public UserService get() {
    return newInstance(httpClientProvider.get());
  }

  public static UserService_Factory create(Provider<FollowHttpClient> httpClientProvider) {
    return new UserService_Factory(httpClientProvider);
  }

  public static UserService newInstance(FollowHttpClient httpClient) {
    return new UserService(httpClient);
  }
}

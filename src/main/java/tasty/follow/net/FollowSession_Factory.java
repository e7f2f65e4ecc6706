/*
 * Supplies FollowSession objects, which need no dependencies. create always returns the single
 * factory held in InstanceHolder, while get builds a new session on every call.
 */
package tasty.follow.net;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FollowSession_Factory implements Factory<FollowSession> {
  @Override
  public FollowSession get() {
    return newInstance();
  }

  public static FollowSession_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FollowSession newInstance() {
    return new FollowSession();
  }

  // The nested holder is initialized on first use of create, and the JVM runs that initialization
  // once, even under concurrent access.
  private static final class InstanceHolder {
    private static final FollowSession_Factory INSTANCE = new FollowSession_Factory();
  }
}

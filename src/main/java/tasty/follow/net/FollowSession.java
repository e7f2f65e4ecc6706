/*
 * Shared session state for the follow feed: the authorization token and app header key as volatile
 * strings, and the user and their preferences as observable properties. Preferences are never set
 * directly. setUser registers a listener that copies the user's preferences into the property once
 * the user's request completes as loaded, so a failed user load leaves the old preferences in
 * place.
 */
package tasty.follow.net;

import com.dough.boule.BouleObject;
import com.dough.boule.BouleProperty;
import com.dough.boule.Key;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.follow.model.FollowPreferences;
import tasty.follow.model.FollowUser;

/**
 * The signed-in user of the follow feed and what its requests carry.
 */
@Reusable
public class FollowSession extends BouleObject {

    private final BouleProperty<FollowUser> bobUser = new BouleProperty<>(this, Property.bobUser);
    private final BouleProperty<FollowPreferences> preferences = new BouleProperty<>(this, Property.preferences);
    private volatile String authorizationToken;
    private volatile String appHeaderKey;

    @Inject
    public FollowSession() {
    }

    public String getAuthorizationToken() {
        return authorizationToken;
    }

    public void setAuthorizationToken(String authorizationToken) {
        this.authorizationToken = authorizationToken;
    }

    public String getAppHeaderKey() {
        return appHeaderKey;
    }

    public void setAppHeaderKey(String appHeaderKey) {
        this.appHeaderKey = appHeaderKey;
    }

    /**
     * The user's preferences take effect once the user has loaded.
     */
    public void setUser(FollowUser user) {
        bobUser.set(user);
        // The listener runs when the request completes, which may be after setUser returns, so
        // getPreferences can still give the earlier value right after this call.
        user.addCompleteListener(rs -> {
            if (rs.isLoaded()) preferences.set(user.getPreferences());
        });
    }

    public FollowPreferences getPreferences() {
        return preferences.get();
    }

    public enum Property implements Key {
        bobUser,
        preferences,
    }
}

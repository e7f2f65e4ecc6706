/*
 * Request-tracked record of the signed-in user. The user service fills its public-trader flag and
 * preferences before it marks the request loaded, and the volatile fields let other threads read
 * them afterwards.
 */
package tasty.follow.model;

import com.dough.util.RequestState;

/**
 * The signed-in user, loaded from the follow-feed service.
 */
public class FollowUser extends RequestState {

    private volatile boolean publicTrader;
    private volatile FollowPreferences preferences;

    public boolean isPublicTrader() {
        return publicTrader;
    }

    public void setPublicTrader(boolean publicTrader) {
        this.publicTrader = publicTrader;
    }

    public FollowPreferences getPreferences() {
        return preferences;
    }

    public void setPreferences(FollowPreferences preferences) {
        this.preferences = preferences;
    }
}

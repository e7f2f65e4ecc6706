/*
 * Loads the signed-in user asynchronously. fetchUser returns an empty FollowUser at once and fills
 * it when the user request completes. If the request failed, the user takes on its error state.
 * Otherwise the response is parsed into preferences and the public-trader flag, and the user is
 * marked loaded.
 */
package tasty.follow.service;

import com.dough.mapping.SourceHelper;
import com.dough.net.DoughParseException;
import com.dough.util.WrappedRequestState;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import tasty.follow.model.FollowPreferences;
import tasty.follow.model.FollowUser;
import tasty.follow.model.PublicOrderType;
import tasty.follow.net.FollowHttpClient;

@Reusable
public class UserService {

    private final FollowHttpClient httpClient;

    @Inject
    public UserService(FollowHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    /**
     * Asks for the user that the session's token belongs to, with its follow preferences.
     */
    public FollowUser fetchUser() {
        FollowUser user = new FollowUser();
        WrappedRequestState<SourceHelper> response = httpClient.showAsync("api", "user");
        response.addCompleteListener(rs -> {
            if (rs.isError()) {
                // Copying the request's error onto the user lets callers watch the user alone.
                user.syncWithAnotherRequest(rs);
                return;
            }
            DoughParseException.runParse(this::parseUser, user, response.getValue());
            // Marks the user loaded only if it carries no error after parsing, so a parse failure
            // never ends in a loaded user.
            if (!user.isError()) user.setLoaded();
        });
        return user;
    }

    private void parseUser(FollowUser user, SourceHelper source) {
        List<Integer> hiddenTraderIds = new ArrayList<>();
        for (SourceHelper hiddenTrader : source.getChildren("hidden_traders")) {
            hiddenTraderIds.add((int) hiddenTrader.getDouble("id"));
        }
        String typeFilter = source.get("type_filter");
        try {
            // A missing type_filter means ALL. Any other text must match a PublicOrderType name
            // exactly, including case, or it becomes a parse error.
            user.setPreferences(new FollowPreferences(hiddenTraderIds.toArray(new Integer[0]), null == typeFilter ? PublicOrderType.ALL : PublicOrderType.valueOf(typeFilter)));
        } catch (IllegalArgumentException e) {
            throw new DoughParseException("type_filter: " + typeFilter);
        }
        user.setPublicTrader(source.getBoolean("is_public_trader"));
    }
}

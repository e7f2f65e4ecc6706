/*
 * Holds a user's follow-feed settings. The ids of hidden traders sit in an observable read-only
 * property, so views learn of changes, and the order-type filter sits in a plain volatile field.
 * Every change to the hidden ids replaces the whole array instead of editing it in place, so each
 * change is a new value the property can announce.
 */
package tasty.follow.model;

import com.dough.boule.BouleObject;
import com.dough.boule.BouleReadOnlyWrapperProperty;
import com.dough.boule.Key;
import com.dough.boule.ReadOnlyProperty;

import java.util.Arrays;

/**
 * The follow-feed settings of a user: which traders are hidden and which order type is shown.
 */
public class FollowPreferences extends BouleObject {

    private final BouleReadOnlyWrapperProperty<Integer[]> hiddenTraderIds = new BouleReadOnlyWrapperProperty<>(this, Property.hiddenTraderIds, new Integer[0]);
    private volatile PublicOrderType typeFilter;

    public FollowPreferences(Integer[] hiddenTraderIds, PublicOrderType typeFilter) {
        this.hiddenTraderIds.set(hiddenTraderIds);
        this.typeFilter = typeFilter;
    }

    public ReadOnlyProperty<Integer[]> getHiddenTraderIds() {
        return hiddenTraderIds.getReadOnlyProperty();
    }

    public void followTrader(Trader trader) {
        // Removes every copy of the trader's id from the hidden list, which shows the trader
        // again. For example, [3, 7] with trader 7 gives [3].
        hiddenTraderIds.set(Arrays.stream(hiddenTraderIds.get()).filter(id -> !id.equals(trader.getIdInt())).toArray(Integer[]::new));
    }

    public void unfollowTrader(Trader trader) {
        // Removing the id first keeps the ids unique, so hiding trader 7 when the list is [3, 7]
        // gives [3, 7], not [3, 7, 7].
        followTrader(trader);
        Integer[] ids = Arrays.copyOf(hiddenTraderIds.get(), hiddenTraderIds.get().length + 1);
        ids[ids.length - 1] = trader.getIdInt();
        hiddenTraderIds.set(ids);
    }

    public PublicOrderType getTypeFilter() {
        return typeFilter;
    }

    public void setTypeFilter(PublicOrderType typeFilter) {
        this.typeFilter = typeFilter;
    }

    public enum Property implements Key {
        hiddenTraderIds,
    }
}

/*
 * Request-tracked list of traders. Its lookup compares the key with each id as text and returns
 * the first match or null, so "12" finds id 12 but "012" finds nothing.
 */
package tasty.follow.model;

import com.dough.util.RequestStateList;

/**
 * The traders a request loaded, in the order it gave them.
 */
public class Traders extends RequestStateList<Trader> {

    /**
     * A trader's key is its id as text.
     */
    public Trader findByKey(String key) {
        return stream().filter(trader -> String.valueOf(trader.getIdInt()).equals(key)).findFirst().orElse(null);
    }
}

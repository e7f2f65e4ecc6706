/*
 * Parses the traders array into Trader objects and appends each one to the given container.
 */
package tasty.follow.parser;

import com.dough.mapping.SourceHelper;
import com.dough.net.DoughParseException;
import com.dough.util.RequestStateModelParser;

import tasty.follow.model.Trader;
import tasty.follow.model.Traders;

/**
 * Fills a Traders container from the "traders" array, in source order.
 */
public class TradersParser implements RequestStateModelParser<Traders> {

    @Override
    public void parse(Traders traders, SourceHelper source) {
        for (SourceHelper traderSource : source.getChildren("traders")) {
            String experienceLevel = traderSource.get("experience_level");
            try {
                // The id is read as a double and cast, so 3.0 becomes id 3. The level text is
                // upper-cased before valueOf, so "expert" maps to EXPERT, and a missing level
                // stays null.
                traders.add(new Trader(
                        (int) traderSource.getDouble("id"),
                        traderSource.get("name"),
                        traderSource.get("slug"),
                        traderSource.getBoolean("is_premium"),
                        null == experienceLevel ? null : Trader.ExperienceLevel.valueOf(experienceLevel.toUpperCase())));
            } catch (IllegalArgumentException e) {
                // An unknown level makes valueOf throw, and that is turned into a parse error
                // naming the bad text. Traders added before it stay in the container.
                throw new DoughParseException("experience_level: " + experienceLevel);
            }
        }
    }
}

/*
 * Supplies a stream collector that gathers items into a new, mutable ArrayList, with a fresh list
 * for each collection.
 */
package tasty.common.util;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collector;
import java.util.stream.Collectors;

public class LambdaUtil {

    /**
     * Collects into a mutable list of the source's item type.
     */
    public static <T> Collector<T, ?, List<T>> toArrayList(Iterable<T> source) {
        return Collectors.toCollection(ArrayList::new);
    }
}

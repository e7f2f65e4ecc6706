/*
 * Checks whether any Iterable is empty, with null counting as empty.
 */
package tasty.common.util;

public class CollectionUtil {

    public static boolean isEmpty(Iterable<?> items) {
        return null == items || !items.iterator().hasNext();
    }
}

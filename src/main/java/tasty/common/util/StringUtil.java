/*
 * Null-tolerant string helpers: isPresent rejects null, empty and whitespace-only text, and
 * toUpperCase passes null through.
 */
package tasty.common.util;

public class StringUtil {

    public static boolean isPresent(String text) {
        return null != text && !text.isBlank();
    }

    public static String toUpperCase(String text) {
        return null == text ? null : text.toUpperCase();
    }
}

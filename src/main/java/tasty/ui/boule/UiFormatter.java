/*
 * Turns one value into the text a UI shows for it.
 */
package tasty.ui.boule;

public interface UiFormatter<T> {
    String format(T value);
}

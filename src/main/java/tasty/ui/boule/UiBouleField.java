/*
 * A UI field that supplies the formatter turning its value into display text.
 */
package tasty.ui.boule;

public interface UiBouleField<T> {
    UiFormatter<T> getFormatter();
}

/*
 * Marker type shared by notification messages; it declares no methods.
 */
package tasty.ui.text;

public interface NotificationMessage {
}

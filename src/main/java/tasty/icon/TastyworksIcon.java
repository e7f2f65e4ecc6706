/*
 * Icons a view can show, here the two states of a trader's visibility.
 */
package tasty.icon;

public enum TastyworksIcon {
    VISIBILITY_ON,
    VISIBILITY_OFF,
}

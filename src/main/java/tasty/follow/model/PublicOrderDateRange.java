/*
 * Date windows a user can pick to limit which public orders are fetched.
 */
package tasty.follow.model;

public enum PublicOrderDateRange {
    ANY,
    TODAY,
    SINCE_YESTERDAY,
    THIS_WEEK,
}

/*
 * Order-type filter choices for the feed; a user's preferences store one of them.
 */
package tasty.follow.model;

public enum PublicOrderType {
    ALL,
    OPENING_ONLY,
    CLOSING_ONLY,
    EARNINGS_ONLY,
}

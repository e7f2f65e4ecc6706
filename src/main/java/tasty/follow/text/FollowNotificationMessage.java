/*
 * Notification messages of the follow feed, shared through the NotificationMessage type.
 */
package tasty.follow.text;

import tasty.ui.text.NotificationMessage;

public enum FollowNotificationMessage implements NotificationMessage {
    LIMIT_PRICE_UNLOCKED,
}

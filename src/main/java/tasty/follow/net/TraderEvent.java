/*
 * Immutable wrapper that carries the raw text of one stream message to observers of newTrade.
 */
package tasty.follow.net;

/**
 * A trade that the follow-feed stream reported, as the stream's message gave it.
 */
public class TraderEvent {

    public final String message;

    public TraderEvent(String message) {
        this.message = message;
    }
}

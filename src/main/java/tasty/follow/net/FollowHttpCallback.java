/*
 * HTTP callback for follow-feed requests that adds one error handler to the base callback: the
 * handler logs the failed request and its message at warning level and returns true.
 */
package tasty.follow.net;

import com.dough.mapping.RawAccessible;
import com.dough.util.DoughLogger;
import com.dough.util.RequestState;
import com.dough.util.RequestStateParser;

/**
 * Logs a request's exception and hands its message to the target.
 */
public class FollowHttpCallback<T extends RequestState, S extends RawAccessible> extends HttpCallback<T, S> {

    public FollowHttpCallback(T target, RequestStateParser<T, S> parser, DoughLogger logger) {
        super(target, parser, (request, exception, message) -> {
            logger.warn(request + " failed: " + message);
            return true;
        });
    }
}

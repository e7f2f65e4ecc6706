/*
 * Routes the three HttpClient outcomes into one RequestState target: success runs the parser on
 * the reply, a failed status stores the error text and code, and an exception stores the message
 * only when the exception handler agrees. The constructor is protected, so only subclasses or this
 * package create it.
 */
package tasty.follow.net;

import com.dough.mapping.RawAccessible;
import com.dough.net.DoughParseException;
import com.dough.net.Headers;
import com.dough.net.HttpClient;
import com.dough.net.HttpExceptionHandler;
import com.dough.util.RequestState;
import com.dough.util.RequestStateParser;

public class HttpCallback <T extends RequestState, S extends RawAccessible> implements HttpClient.Callback<S> {

    protected final T target;
    protected final RequestStateParser<T, S> parser;
    protected final HttpExceptionHandler httpExceptionHandler;

    protected HttpCallback(T target, RequestStateParser<T, S> parser, HttpExceptionHandler httpExceptionHandler) {
        this.target = target;
        this.parser = parser;
        this.httpExceptionHandler = httpExceptionHandler;
    }

    @Override
    public void onSuccess(S responseBody) {
        // The parser fills the target first; the loaded flag is set afterwards only when parsing
        // left no error and had not already marked it loaded.
        DoughParseException.runParse(parser, target, responseBody);
        if(!target.isError() && !target.isLoaded()) {
            target.setLoaded();
        }
    }

    public void onFailed(Object request, int statusCode, String status, String error, Headers headers) {
        target.setErrorMessage(error, statusCode);
    }

    public void onException(Object request, Object exception, String message) {
        // The handler decides whether this exception becomes a visible error; when it returns
        // false the target is left as it was.
        if (httpExceptionHandler.onException(request, exception, message)) {
            target.setErrorMessage(message);
        }
    }
}

/*
 * Sends requests to the follow-feed service and turns the replies into caller-owned request-state
 * objects. The base URL is read once from FollowFeedEnvironment, and each method appends a path
 * and hands the call to the shared HttpClient. Callback methods pass a FollowHttpCallback that
 * parses the reply into the given target, while the async methods return a WrappedRequestState
 * handle instead. Most methods add the session's Authorization and X-API-Token headers through
 * addApiToken just before sending, while get, getAsync and getArray pass their parameters through
 * without adding them. Session values are read on every request, so a new session token applies to
 * the next call.
 */
package tasty.follow.net;

import com.dough.json.JsonBuilder;
import com.dough.mapping.SourceHelper;
import com.dough.net.HttpClient;
import com.dough.net.InvalidSessionHandler;
import com.dough.net.JsonArrayResponseConverter;
import com.dough.net.JsonRequestParameters;
import com.dough.net.JsonResponseConverter;
import com.dough.net.RequestParameters;
import com.dough.util.DoughLogger;
import com.dough.util.DoughLoggerFactory;
import com.dough.util.RequestState;
import com.dough.util.RequestStateArrayParser;
import com.dough.util.RequestStateModelParser;
import com.dough.util.URLUtil;
import com.dough.util.WrappedRequestState;

import dagger.Reusable;

import java.util.Collections;

import javax.inject.Inject;

import tasty.follow.config.FollowFeedEnvironment;

/**
 * Dagger may reuse an instance across injections without promising a single one, so the class
 * keeps no per-request state and every field is final.
 */
@Reusable
public class FollowHttpClient {

    /**
     * Header names that addApiToken fills from the session; public so other code can refer to the
     * same names.
     */
    public static final String X_API_TOKEN = "X-API-Token";
    public static final String AUTHORIZATION = "Authorization";

    private final HttpClient httpClient;
    /**
     * Base URL taken from the environment; most methods append the path as-is, so with a base "B"
     * and path "/traders" the request goes to "B/traders".
     */
    private final String serviceUrl;
    private final JsonResponseConverter jsonResponseConverter;
    private final JsonArrayResponseConverter jsonArrayResponseConverter;
    /**
     * Queried on each request rather than copied, so headers always reflect the session's current
     * tokens.
     */
    private final FollowSession session;
    private final InvalidSessionHandler invalidSessionHandler;
    /**
     * Handed to every FollowHttpCallback this client creates.
     */
    private final DoughLogger logger;

    @Inject public FollowHttpClient(
            FollowFeedEnvironment environment,
            HttpClient httpClient,
            JsonResponseConverter jsonResponseConverter,
            JsonArrayResponseConverter jsonArrayResponseConverter,
            FollowSession session,
            InvalidSessionHandler invalidSessionHandler,
            DoughLoggerFactory doughLoggerFactory
    ) {
        // Read once here; a later change in the environment's feed URL is not seen by this
        // instance.
        this.serviceUrl = environment.getFollowFeedUrl();
        this.httpClient = httpClient;
        this.jsonResponseConverter = jsonResponseConverter;
        this.jsonArrayResponseConverter = jsonArrayResponseConverter;
        this.session = session;
        this.invalidSessionHandler = invalidSessionHandler;
        this.logger = doughLoggerFactory.getLogger(FollowHttpClient.class);
    }

    /**
     * Joins the path parts onto the base URL with URLUtil.appendPartsToPath and sends a GET with
     * only the session headers, returning a handle instead of filling a target.
     */
    public WrappedRequestState<SourceHelper> showAsync(String... paths) {
        String url = URLUtil.appendPartsToPath(serviceUrl, paths);
        // A fresh parameter object is built on each call because addApiToken adds headers to it.
        RequestParameters params = new RequestParameters(Collections.emptyList());
        addApiToken(params);
        return httpClient.getAsync(url, params, jsonResponseConverter);
    }

    /**
     * The id is turned into its decimal text and appended as one more path part after base plus
     * path, e.g. path "/traders" and id 42 add the part "42".
     */
    public <T extends RequestState> void show(String path, int id, T target, RequestStateModelParser<T> parser) {
        String url = URLUtil.appendPartsToPath(serviceUrl + path, Integer.toString(id));
        RequestParameters params = new RequestParameters(Collections.emptyList());
        addApiToken(params);
        httpClient.get(url, params, jsonResponseConverter, new FollowHttpCallback<>(target, parser, logger));
    }

    public <T extends RequestState> void get(String path, RequestParameters requestParameters, T target, RequestStateModelParser<T> parser) {
        // A null argument becomes an empty parameter set, so the HttpClient never receives null.
        if (null == requestParameters) requestParameters = new RequestParameters();
        String url = serviceUrl + path;
        httpClient.get(url, requestParameters, jsonResponseConverter, new FollowHttpCallback<>(target, parser, logger));
    }

    /**
     * Same URL and null handling as get, but the reply comes back as a handle and no target is
     * filled.
     */
    public WrappedRequestState<SourceHelper> getAsync(String path, RequestParameters requestParameters) {
        if (null == requestParameters) requestParameters = new RequestParameters();
        String url = serviceUrl + path;
        return httpClient.getAsync(url, requestParameters, jsonResponseConverter);
    }

    public <T extends RequestState> void delete(String path, RequestParameters requestParameters, T target, RequestStateModelParser<T> parser) {
        if (null == requestParameters) requestParameters = new RequestParameters();
        String url = serviceUrl + path;
        // Headers are added to the caller's parameter object, or to the fresh one when null was
        // passed.
        addApiToken(requestParameters);
        httpClient.delete(url, requestParameters, jsonResponseConverter, new FollowHttpCallback<>(target, parser, logger));
    }

    /**
     * Uses the array converter so the parser receives a JSON array rather than an object; the URL
     * and null handling match get.
     */
    public <T extends RequestState> void getArray(String path, RequestParameters requestParameters, T target, RequestStateArrayParser<T> parser) {
        if (null == requestParameters) requestParameters = new RequestParameters();
        String url = serviceUrl + path;
        httpClient.get(url, requestParameters, jsonArrayResponseConverter, new FollowHttpCallback<>(target, parser, logger));
    }

    /**
     * requestParameters must not be null here: there is no fallback, and addApiToken calls
     * addHeader on it whenever the session holds a token.
     */
    public <T extends RequestState> void put(String path, RequestParameters requestParameters, T target, RequestStateModelParser<T> parser) {
        String url = serviceUrl + path;
        addApiToken(requestParameters);
        httpClient.put(url, requestParameters, jsonResponseConverter, new FollowHttpCallback<>(target, parser, logger));
    }

    /**
     * Sends the parameters as a form body; the same non-null rule as put applies.
     */
    public <T extends RequestState> void formPost(String path, RequestParameters requestParameters, T target, RequestStateModelParser<T> parser) {
        String url = serviceUrl + path;
        addApiToken(requestParameters);
        httpClient.formPost(url, requestParameters, jsonResponseConverter, new FollowHttpCallback<>(target, parser, logger));
    }

    public <T extends RequestState> void jsonPost(String path, JsonBuilder json, T target, RequestStateModelParser<T> parser) {
        String url = serviceUrl + path;
        // The JSON body is wrapped so headers can be attached to it like any other request
        // parameters.
        JsonRequestParameters requestParameters = new JsonRequestParameters(json);
        addApiToken(requestParameters);
        httpClient.jsonPost(url, requestParameters, jsonResponseConverter, new FollowHttpCallback<>(target, parser, logger));
    }

    public <T extends RequestState> WrappedRequestState<SourceHelper> jsonPostAsync(JsonBuilder json, String... paths) {
        // One path is appended verbatim, while two or more are joined by appendPartsToPath, e.g.
        // ("traders", "7") becomes two parts; an empty array also goes to appendPartsToPath.
        String url = paths.length == 1 ? serviceUrl + paths[0] : URLUtil.appendPartsToPath(serviceUrl, paths);
        JsonRequestParameters requestParameters = new JsonRequestParameters(json);
        addApiToken(requestParameters);
        return httpClient.jsonPostAsync(url, requestParameters, jsonResponseConverter);
    }

    public <T extends RequestState> void jsonPut(String path, JsonBuilder json, T target, RequestStateModelParser<T> parser) {
        String url = serviceUrl + path;
        JsonRequestParameters requestParameters = new JsonRequestParameters(json);
        addApiToken(requestParameters);
        httpClient.jsonPut(url, requestParameters, jsonResponseConverter, new FollowHttpCallback<>(target, parser, logger));
    }

    /**
     * Each header is added only when its session value is non-null, so a request may carry both,
     * one or neither.
     */
    private void addApiToken(RequestParameters requestParameters) {
        if (null != session.getAuthorizationToken()) {
            requestParameters.addHeader(AUTHORIZATION, session.getAuthorizationToken());
        }
        if (null != session.getAppHeaderKey()) {
            requestParameters.addHeader(X_API_TOKEN, session.getAppHeaderKey());
        }
    }

    /**
     * Accessors expose the collaborators and base URL this client was built with.
     */
    public InvalidSessionHandler getInvalidSessionHandler() {
        return invalidSessionHandler;
    }

    public JsonResponseConverter getJsonResponseConverter() {
        return jsonResponseConverter;
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }
}

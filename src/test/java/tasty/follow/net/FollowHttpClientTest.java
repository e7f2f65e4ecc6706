/*
 * Tests FollowHttpClient against an EchoServer. Each test gets a fresh server and a client with
 * base path "/b" and a session whose token is "tok". sends() runs one call and compares method,
 * path, Authorization header and body as one string, so one assertion covers both how the URL is
 * built and whether the session is sent. Other tests cover error statuses, parse failures and a
 * server that no longer listens.
 */
package tasty.follow.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dough.json.JsonBuilder;
import com.dough.net.DoughParseException;
import com.dough.net.RequestParameters;
import com.dough.util.RequestState;
import com.dough.util.RequestStateModelParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class FollowHttpClientTest {

    /**
     * This parser leaves the target untouched, so these tests check only the request and the error
     * handling.
     */
    private static final RequestStateModelParser<RequestState> NO_PARSE = (target, source) -> { };

    private final FollowSession session = new FollowSession();
    private final RequestState target = new RequestState();
    private EchoServer server;
    private FollowHttpClient client;

    @Before
    public void setUp() throws Exception {
        server = new EchoServer();
        session.setAuthorizationToken("tok");
        client = server.client("/b", session);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The expected string is "METHOD path authorization body". A missing Authorization header
     * prints as "null", and an empty body leaves a trailing space, as in "GET /b/g null ".
     */
    private void sends(String expected, Runnable call) {
        // Clearing the method means a call that reaches no server shows "null" as its method, not
        // the one from the previous request.
        server.method = null;
        call.run();
        assertEquals(expected, server.method + " " + server.path + " " + server.headers.getFirst("Authorization") + " " + server.body);
    }

    @Test
    public void eachCallBuildsItsUrlAndTheWritesCarryTheSession() {
        JsonBuilder json = new JsonBuilder().add("a", 1);
        // show and the write calls send the session token, while get, getAsync and getArray send
        // no Authorization header. show appends the id as a path segment: "/b" + "/traders" +
        // "/42".
        sends("GET /b/traders/42 tok ", () -> client.show("/traders", 42, target, NO_PARSE));
        sends("GET /b/a/b tok ", () -> client.showAsync("a", "b"));
        sends("GET /b/g null ", () -> client.get("/g", null, target, NO_PARSE));
        sends("GET /b/ga null ", () -> client.getAsync("/ga", null));
        // getArray reads an array body, so the reply is switched to "[]" for this call only and
        // set back to "{}" after it.
        server.reply = "[]";
        sends("GET /b/arr null ", () -> client.getArray("/arr", null, target, (arrayTarget, source) -> { }));
        server.reply = "{}";
        sends("DELETE /b/d tok ", () -> client.delete("/d", null, target, NO_PARSE));
        sends("PUT /b/p tok ", () -> client.put("/p", new RequestParameters(), target, NO_PARSE));
        sends("POST /b/f tok ", () -> client.formPost("/f", new RequestParameters(), target, NO_PARSE));
        sends("POST /b/jp tok {\"a\":1}", () -> client.jsonPost("/jp", json, target, NO_PARSE));
        sends("POST /b/ja tok {\"a\":1}", () -> client.jsonPostAsync(json, "/ja"));
        // Separate segments are joined with '/', so "j" and "a" give "/b/j/a", while a single path
        // such as "/ja" is used as it stands.
        sends("POST /b/j/a tok {\"a\":1}", () -> client.jsonPostAsync(json, "j", "a"));
        sends("PUT /b/ju tok {\"a\":1}", () -> client.jsonPut("/ju", json, target, NO_PARSE));
        // The token is changed after the client was built, and the next call sends "t2". The
        // client therefore reads the session on each call.
        session.setAuthorizationToken("t2");
        sends("DELETE /b/d t2 ", () -> client.delete("/d", null, target, NO_PARSE));
        assertNull(server.headers.getFirst(FollowHttpClient.X_API_TOKEN));

        // Once an app header key is set, it is sent as the value of the X_API_TOKEN header, not as
        // a header name of its own.
        session.setAppHeaderKey("app-key");
        client.showAsync("a");
        assertEquals("app-key", server.headers.getFirst(FollowHttpClient.X_API_TOKEN));
        assertNull(server.headers.getFirst("app-key"));
    }

    @Test
    public void aFailedAnswerPutsItsErrorAndStatusOnTheTarget() {
        // A non-2xx status with a plain-text body: the body text becomes the target's error
        // message and the status is kept on the target.
        server.status = 404;
        server.reply = "nope";
        client.get("/x", null, target, NO_PARSE);
        assertEquals("nope", target.getErrorMessage());
        assertEquals(404, target.getStatusCode());
    }

    @Test
    public void aParseFailureOrAnExceptionErrorsTheTargetWithoutLoadingIt() {
        StringBuilder seen = new StringBuilder();
        // The listener records isLoaded on each completion. A single "false" proves the target
        // completed exactly once and was not loaded.
        target.addCompleteListener(state -> seen.append(state.isLoaded()));
        client.get("/x", null, target, (failing, source) -> {
            throw new DoughParseException("bad");
        });
        assertEquals("bad", target.getErrorMessage());
        assertEquals("false", seen.toString());

        RequestState unreachable = new RequestState();
        // After the server stops, the request cannot connect, and that failure must still mark the
        // target as errored rather than loaded.
        server.stop();
        client.get("/x", null, unreachable, NO_PARSE);
        assertTrue(unreachable.isError() && !unreachable.isLoaded());
    }
}

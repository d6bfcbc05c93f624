/*
 * Drives Papi end to end over real HTTP against a local PlatformApiServer subclass, idling
 * Robolectric's main looper by hand so posted callbacks run. Each test builds a Call that serves
 * as both callback and request listener, fires a Papi method, and blocks in await until exactly
 * one response arrives. login stores the returned token in a field that Papi reads through its
 * token supplier on later calls. The server records the method and path of each request and can be
 * made to fail, with queued 503 error types or a maintenance switch. That lets the tests count
 * requests for batching and retries.
 */
package com.rennonex.k.endpoints;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixledor.standin.PlatformApiServer;
import com.ixledor.standin.PlatformState;
import com.rennonex.api.response.AuthenticateResponse;
import com.rennonex.api.response.BonusesGetResponse;
import com.rennonex.api.response.GameListGetResponse;
import com.rennonex.api.response.PapiResponse;
import com.rennonex.core2.ErrorState;
import com.rennonex.http.HttpRequestFactory;
import com.rennonex.http.ParsedResponse;
import com.rennonex.http.RequestListener;
import com.rennonex.http.ResponseCallback;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Papi through RequestBuilder and HttpRequestFactory against the stand-in platform API. HttpServerUrls
 * only knows the .example hosts, so the base URL comes in through Papi's ErrorMessageProvider argument.
 */
@RunWith(RobolectricTestRunner.class)
public class PapiTest {

    /** The stand-in, recording each request and answering 503 with a queued error type first. */
    static class ApiServer extends PlatformApiServer {
        /**
         * The server's threads write these and the test thread reads them, hence the concurrent
         * collections. Each queued type answers exactly one request.
         */
        final List<String> requests = new CopyOnWriteArrayList<String>();
        final Queue<String> failures = new ConcurrentLinkedQueue<String>();

        ApiServer() {
            super(new PlatformState(PlatformState.defaultGames()), 0);
        }

        @Override
        protected void handle(HttpExchange ex) throws IOException {
            requests.add(ex.getRequestMethod() + " " + ex.getRequestURI().getPath());
            // poll takes the oldest queued type, so N queued types make the next N requests fail,
            // in order. An empty queue lets the parent handle the request normally.
            String type = failures.poll();
            if (type == null) {
                super.handle(ex);
                return;
            }
            ex.getRequestBody().readAllBytes();
            // The reply is status 503 with the JSON body that error builds for the queued type.
            // That type string is what reaches the caller as errorMessage, as the retry test
            // shows.
            send(ex, 503, "application/json", error(503, type).body.toString().getBytes(UTF_8));
        }
    }

    /**
     * Records what Papi hands back: every response, the last ErrorState, and how often the request
     * listener was started and ended.
     */
    static class Call implements ResponseCallback, RequestListener {
        final List<ParsedResponse> responses = new CopyOnWriteArrayList<ParsedResponse>();
        ErrorState status;
        int starts, ends;

        public void onResponse(ParsedResponse response, ErrorState status) {
            responses.add(response);
            this.status = status;
        }

        public void onStart() { starts++; }
        public void onEnd() { ends++; }

        /**
         * Tries up to 1000 times. Each round runs everything posted to the paused main looper,
         * then sleeps 5 ms, so the wait is about 5 s at most. It then demands exactly one
         * response, so a missing or duplicate callback fails the test.
         */
        ParsedResponse await() throws InterruptedException {
            for (int i = 0; i < 1000 && responses.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            assertEquals(1, responses.size());
            return responses.get(0);
        }
    }

    ApiServer server;
    Papi papi;
    String token;

    @Before
    public void setUp() throws IOException {
        server = new ApiServer();
        server.start();
        // The URL function ignores its mode and always returns the running server's base URL. The
        // token lambda reads the field each time, so requests carry no token until login sets it.
        papi = new Papi(4, mode -> server.getBaseUrl(), "device-1", "android", "Pixel", "14", "1.0", () -> token,
                new HttpRequestFactory(false), null, null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    void login() throws InterruptedException {
        Call login = new Call();
        papi.createDeviceSession("track-1", login, login);
        // The cast is needed because await returns the general ParsedResponse type. The token is
        // kept for every later request.
        token = ((AuthenticateResponse) login.await()).user.platogoToken;
    }

    @Test
    public void deviceLoginGivesTheTokenThatAuthorisesLaterCalls() throws Exception {
        Call login = new Call();
        papi.createDeviceSession("track-1", login, login);
        AuthenticateResponse auth = (AuthenticateResponse) login.await();
        // A successful device login gives result code 0 and auth status 1, with exactly one start
        // and one end on the listener.
        assertEquals(0, auth.resultCode);
        assertEquals(1, auth.authStatus);
        assertEquals(1, login.starts);
        assertEquals(1, login.ends);
        token = auth.user.platogoToken;
        assertNotNull(token);

        // Bonuses succeed here only because the token is now set. Without it, the same call gets
        // 401, as errorStatusesReachTheCaller shows.
        Call bonuses = new Call();
        papi.getBonuses(bonuses, bonuses);
        assertEquals(0, bonuses.await().resultCode);
        assertTrue(bonuses.responses.get(0) instanceof BonusesGetResponse);
    }

    @Test
    public void batchSendsQueuedCallsAsOneRequestAndHandsEachItsOwnReply() throws Exception {
        login();
        // Clearing after login makes the request count below cover the batch alone.
        server.requests.clear();
        Call games = new Call(), bonuses = new Call();
        papi.startBatch();
        papi.getGames(null, games, games);
        // A call made while the batch is open returns null; this is asserted here for getSettings
        // without a callback. endBatch sends the queued calls and returns non-null.
        assertNull(papi.getSettings(null, null));
        papi.getBonuses(bonuses, bonuses);
        assertNotNull(papi.endBatch());
        GameListGetResponse list = (GameListGetResponse) games.await();
        assertEquals(PlatformState.defaultGames().size(), list.games.size());
        assertTrue(bonuses.await() instanceof BonusesGetResponse);
        // Three queued calls went out as one HTTP request to the batch endpoint, yet each Call got
        // its own typed response.
        assertEquals(1, server.requests.size());
        assertEquals("POST /api/batch", server.requests.get(0));
    }

    @Test
    public void aSingleQueuedCallIsSentOnItsOwn() throws Exception {
        Call games = new Call();
        papi.startBatch();
        papi.getGames(null, games, null);
        papi.endBatch();
        games.await();
        // With only one call queued, endBatch sends it as the plain games GET rather than through
        // the batch endpoint.
        assertEquals("GET /api/v2/games", server.requests.get(0));
    }

    @Test
    public void errorStatusesReachTheCaller() throws Exception {
        Call unauthorised = new Call();
        // No login in this test, so the token is null and bonuses are refused with 401 and the
        // message "unauthorized".
        papi.getBonuses(unauthorised, null);
        PapiResponse r401 = (PapiResponse) unauthorised.await();
        assertEquals(401, r401.resultCode);
        assertEquals("unauthorized", r401.errorMessage);

        Call invalid = new Call();
        // Null credentials give result code 422 and auth status 4.
        papi.createFacebookSession(null, null, "track-1", invalid, null);
        AuthenticateResponse r422 = (AuthenticateResponse) invalid.await();
        assertEquals(422, r422.resultCode);
        assertEquals(4, r422.authStatus);

        server.setMaintenance(true);
        Call maintenance = new Call();
        // During maintenance, 555 appears both in the response and in the ErrorState, and the
        // listener still ends exactly once.
        papi.getGames(null, maintenance, maintenance);
        assertEquals(555, maintenance.await().resultCode);
        assertEquals(555, maintenance.status.statusCode);
        assertEquals(1, maintenance.ends);

        // With the server stopped there is no HTTP reply, and Papi reports -1004 both in the
        // response and in the status.
        server.stop();
        Call down = new Call();
        papi.getGames(null, down, down);
        assertEquals(-1004, down.await().resultCode);
        assertEquals(-1004, down.status.statusCode);
    }

    @Test
    public void aFailedBatchReachesEveryQueuedCaller() throws Exception {
        // Maintenance makes the queued calls fail, and each queued callback still gets its own
        // response carrying 555.
        server.setMaintenance(true);
        Call games = new Call(), bonuses = new Call();
        papi.startBatch();
        papi.getGames(null, games, null);
        papi.getBonuses(bonuses, null);
        papi.endBatch();
        assertEquals(555, games.await().resultCode);
        assertEquals(555, bonuses.await().resultCode);
    }

    @Test
    public void aTransientErrorIsRetriedOnceOnly() throws Exception {
        login();
        server.requests.clear();
        // One transient 503, then success: two requests go out, but the listener sees one start
        // and one end, so the retry stays hidden from it.
        server.failures.add("service_unavailable");
        Call games = new Call();
        papi.getGames(null, games, games);
        assertEquals(0, games.await().resultCode);
        assertEquals(2, server.requests.size());
        assertEquals(1, games.starts);
        assertEquals(1, games.ends);

        server.requests.clear();
        // Two queued failures outlast the single retry. The second 503 is what the caller gets,
        // and no third request is made.
        server.failures.add("gateway_timeout");
        server.failures.add("gateway_timeout");
        Call again = new Call();
        papi.getGames(null, again, null);
        PapiResponse failed = (PapiResponse) again.await();
        assertEquals(503, failed.resultCode);
        assertEquals("gateway_timeout", failed.errorMessage);
        assertEquals(2, server.requests.size());

        server.requests.clear();
        // A 503 of type maintenance is not retried, so only one request is made.
        server.failures.add("maintenance");
        Call notTransient = new Call();
        papi.getGames(null, notTransient, null);
        assertEquals(503, notTransient.await().resultCode);
        assertEquals(1, server.requests.size());
    }
}

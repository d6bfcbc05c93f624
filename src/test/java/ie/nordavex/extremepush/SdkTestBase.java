/*
 * Gives each SDK test a fresh SDK and a local HTTP server. Before each test, resetSdk clears the
 * SDK's static singletons and flags by reflection. A server on a free port is then started that
 * queues each request's path and body and answers from the replies map, and the SDK is pointed at
 * it through PushPreferences. Subclasses set replies before startSdk, then wait with awaitRequest
 * and await, which run the main looper, or with noRequestFor, which does not.
 */
package ie.nordavex.extremepush;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.sun.net.httpserver.HttpServer;

import ie.nordavex.extremepush.core.ActivityTracker;
import ie.nordavex.extremepush.core.PushPreferences;
import ie.nordavex.extremepush.google.GoogleConnector;
import ie.nordavex.extremepush.handler.ConnectionManager;
import ie.nordavex.extremepush.handler.RegistrationSender;
import ie.nordavex.extremepush.init.AppInitializer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A fresh SDK per test, talking to a push server on 127.0.0.1 that records each POST. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {

    /**
     * Each handled request as {path, body}, in arrival order. awaitRequest removes entries as it
     * reads them.
     */
    protected final LinkedBlockingQueue<String[]> requests = new LinkedBlockingQueue<>();
    /** Path -> {status, body}; unlisted paths get 200 {"code":200,"success":true}. */
    protected final Map<String, Object[]> replies = new ConcurrentHashMap<>();
    protected HttpServer server;
    protected String baseUrl;
    protected Context context;
    protected Activity activity;

    /**
     * A fresh process: the SDK's singletons of an app started before in this JVM go, and with the
     * LocalBroadcastManager its message receivers, which would show each push on that app too; and
     * RegistrationSender's HTTP client, whose pooled connections went with the last test's server.
     */
    public static void resetSdk() throws Exception {
        // Nulls RegistrationSender's static client so the last test's client is not reused.
        Field client = RegistrationSender.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, null);
        for (Class<?> c : new Class<?>[]{AppInitializer.class, GoogleConnector.class, ConnectionManager.class, ActivityTracker.class, LocalBroadcastManager.class}) {
            for (Field f : c.getDeclaredFields()) {
                // Resets only static fields typed as the class itself or as boolean; other statics
                // keep their values across tests.
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && (f.getType() == c || f.getType() == boolean.class)) {
                    f.setAccessible(true);
                    // The ConnectionManager instance's HandlerThread is quit before the instance
                    // is dropped, so the previous test's thread does not keep running.
                    if (f.get(null) instanceof ConnectionManager) {
                        Field thread = c.getDeclaredField("handlerThread");
                        thread.setAccessible(true);
                        ((android.os.HandlerThread) thread.get(f.get(null))).quit();
                    }
                    f.set(null, f.getType() == c ? null : false);
                }
            }
        }
    }

    @Before
    public void startServer() throws Exception {
        resetSdk();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(new String[]{path, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)});
            // Unlisted paths get the default success reply. Entries are cast to Integer and
            // String, so replies must hold those types.
            Object[] reply = replies.getOrDefault(path, new Object[]{200, "{\"code\":200,\"success\":true}"});
            byte[] body = ((String) reply[1]).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders((Integer) reply[0], body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        context = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        PushPreferences.setServerUrl(baseUrl, context);
        // Default register reply with device id dev42 and key k9, which tests assert on. A test
        // may replace it before startSdk.
        replies.put("/device/register", new Object[]{200, "{\"code\":200,\"id\":\"dev42\",\"key\":\"k9\"}"});
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    protected PushConnector startSdk() {
        return new PushConnector.Builder("appkey1", "sender1").create(activity);
    }

    /** The next request to the given path (others are skipped), its body as JSON. */
    protected JSONObject awaitRequest(String path) throws Exception {
        // Each round runs pending main-looper tasks, then waits up to 20 ms for a request.
        // Requests to other paths are discarded, so a test must await paths in the order they are
        // sent.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            String[] r = requests.poll(20, TimeUnit.MILLISECONDS);
            if (r != null && r[0].equals(path)) {
                return new JSONObject(r[1]);
            }
        }
        fail("no request to " + path);
        return null;
    }

    protected boolean noRequestFor(long millis) throws InterruptedException {
        // Waits only on the queue without running the main looper; any request to any path during
        // the wait gives false.
        return requests.poll(millis, TimeUnit.MILLISECONDS) == null;
    }

    /** Runs the main looper and waits until the condition holds (at most 10 s). */
    protected void await(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds with 20 ms sleeps give the 10 s limit. The looper runs before each check so
        // posted work can make the condition true.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not reached");
    }
}

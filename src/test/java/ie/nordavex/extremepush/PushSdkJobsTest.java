/*
 * Runs the SDK's main jobs end to end against SdkTestBase's local push server. These are
 * registration followed by a tag upload, tag batching tied to the activity lifecycle, a GCM push
 * turned into a delivery report and a notification, an in-app push sent to the listener with a
 * popup, and pushes carried inside an event reply. Where foreground behaviour matters, tests call
 * onStart and onResume. Each test then waits on recorded requests or on conditions checked while
 * the main looper runs.
 */
package ie.nordavex.extremepush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import ie.nordavex.extremepush.api.model.PushMessage;
import ie.nordavex.extremepush.core.PushPreferences;
import ie.nordavex.extremepush.handler.ConnectionManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

/** The SDK's jobs, each through the public API or the entry point the system calls. */
public class PushSdkJobsTest extends SdkTestBase {

    /**
     * Builds the GCM service with Robolectric and calls onHandleIntent directly, the system's
     * entry point; the same intent is passed to both.
     */
    static void receiveGcm(Intent push) {
        Robolectric.buildService(GCMIntentService.class, push).create().get().onHandleIntent(push);
    }

    ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void registersTheDeviceAndThenSendsTagsHeldMeanwhile() throws Exception {
        PushConnector sdk = startSdk();
        // The attribute is set before registration has answered. It is still sent to /tags
        // afterwards, carrying the id and key from the default register reply.
        sdk.setUserAttribute("user.subscribed", "true");
        JSONObject register = awaitRequest("/device/register");
        assertEquals("appkey1", register.getString("appkey"));
        assertTrue(register.has("lib_version"));
        JSONObject tags = awaitRequest("/tags");
        assertEquals("dev42", tags.getString("id"));
        assertEquals("k9", tags.getString("key"));
        assertEquals("user.subscribed", tags.getJSONArray("tags").getJSONObject(0).getString("name"));
    }

    @Test
    public void batchedTagsWaitInTheirFileUntilTheAppLeavesTheForeground() throws Exception {
        PushPreferences.setServerDeviceId(context, "dev42");
        // With a device id preset and batching on, the attribute is written to tags_log.txt. The
        // /tags request with value "12" is awaited only after onPause, and the file is then empty.
        PushPreferences.setTagBatching(true, context);
        PushConnector sdk = startSdk();
        sdk.onStart(activity);
        sdk.onResume(activity);
        sdk.setUserAttribute("level", "12");
        File log = new File(context.getFilesDir(), "tags_log.txt");
        assertTrue(new String(Files.readAllBytes(log.toPath())).contains("\"level\""));
        sdk.onPause(activity);
        assertEquals("12", awaitRequest("/tags").getJSONArray("tags").getJSONObject(0).getString("value"));
        assertEquals(0, log.length());
    }

    @Test
    public void gcmPushIsReportedDeliveredAndShownAsNotificationOpeningTheMainActivity() throws Exception {
        PushPreferences.setServerDeviceId(context, "dev42");
        startSdk();
        // The "xpush" extra marks the payload as the SDK's. Its "id" of 7 becomes both the
        // delivered action and the notification id.
        receiveGcm(new Intent().putExtra("xpush", "1").putExtra("id", "7").putExtra("title", "Jackpot").putExtra("alert", "Spin now"));
        assertEquals("7", awaitRequest("/action/delivered").getString("action"));
        Notification n = notifications().getNotification(7);
        assertEquals("Jackpot", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Spin now", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The content intent targets the plain Activity class that SdkTestBase started and marks
        // its extras as coming from a notification.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Activity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("extras_from_notification", false));
    }

    @Test
    public void inAppPushReachesTheListenerAndShowsAPopup() throws Exception {
        PushPreferences.setServerDeviceId(context, "dev42");
        PushConnector sdk = startSdk();
        List<PushMessage> received = new ArrayList<>();
        sdk.setPushListener(received::add);
        sdk.onStart(activity);
        sdk.onResume(activity);
        // An "um" of "inapp" makes this an in-app push. The "_id_" in its url is replaced by the
        // device id, it is reported to /action, and no notification is posted.
        receiveGcm(new Intent().putExtra("xpush", "1").putExtra("id", "8").putExtra("u", baseUrl + "/promo/_id_").putExtra("um", "inapp"));
        await(() -> !received.isEmpty());
        assertEquals(baseUrl + "/promo/dev42", received.get(0).url);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("8", awaitRequest("/action").getString("action"));
        assertTrue(notifications().getAllNotifications().isEmpty());
    }

    @Test
    public void pushesInAServerReplyAreShownOrHandedToTheListener() throws Exception {
        PushPreferences.setServerDeviceId(context, "dev42");
        PushConnector sdk = startSdk();
        List<PushMessage> received = new ArrayList<>();
        sdk.setPushListener(received::add);
        sdk.onStart(activity);
        sdk.onResume(activity);
        // The /event reply carries two pushes. Id 9 with an alert becomes notification 9, and id
        // 10, marked in-app, reaches the listener with its url filled in.
        replies.put("/event", new Object[]{200, "{\"code\":\"200\",\"message\":\"ok\",\"pushes\":[{\"id\":\"9\",\"alert\":\"Free spins\"},"
                + "{\"id\":\"10\",\"um\":\"inapp\",\"u\":\"" + baseUrl + "/promo/_id_\"}]}"});
        ConnectionManager.getInstance().hitEvent(context, "game", "spin", "slot1");
        assertEquals("spin", awaitRequest("/event").getString("action"));
        await(() -> notifications().getNotification(9) != null && !received.isEmpty());
        assertEquals(baseUrl + "/promo/dev42", received.get(0).url);
    }
}

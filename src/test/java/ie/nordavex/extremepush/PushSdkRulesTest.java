/*
 * Covers the SDK's edge cases against the same local server. These are a 901 reply to a tag
 * upload, registration that keeps failing, a register reply that moves the SDK to another domain,
 * a GCM payload without the SDK's marker, and the choice of notification sound. The timing tests
 * read the delay to the main looper's next scheduled task and then advance that clock by hand, so
 * retry delays are checked exactly.
 */
package ie.nordavex.extremepush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;

import ie.nordavex.extremepush.api.model.PushMessage;
import ie.nordavex.extremepush.core.NotificationHelper;
import ie.nordavex.extremepush.core.PushPreferences;
import ie.nordavex.extremepush.handler.ConnectionManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowNotificationManager;

/** The rules, branches and error paths the SDK's jobs rest on. */
public class PushSdkRulesTest extends SdkTestBase {

    /**
     * Milliseconds from now to the main looper's next scheduled task. The last retry assertion
     * relies on this being at or below zero once nothing is scheduled ahead.
     */
    long nextMainTaskDelay() {
        return shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
    }

    ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void reply901ForgetsTheDeviceStopsTheQueueAndKeepsTheFailedTag() throws Exception {
        PushPreferences.setServerDeviceId(context, "dev42");
        PushConnector sdk = startSdk();
        // The 901 body comes with HTTP 400. The failed tag is written back to tags_log.txt, so the
        // test waits for the file to fill before reading it.
        replies.put("/tags", new Object[]{400, "{\"code\":901}"});
        sdk.setUserAttribute("vip", "gold");
        awaitRequest("/tags");
        File log = new File(context.getFilesDir(), "tags_log.txt");
        await(() -> log.length() > 0);
        assertTrue(new String(Files.readAllBytes(log.toPath())).contains("\"vip\""));
        assertEquals("", PushPreferences.getServerDeviceId(context));
        assertFalse(ConnectionManager.getInstance().isEnabled());
    }

    @Test
    public void failedRegistrationRetriesWithDoublingDelayAndGivesUpAfterMaxRetries() throws Exception {
        replies.put("/device/register", new Object[]{500, "{\"success\":false}"});
        startSdk();
        awaitRequest("/device/register");
        // Five retries follow the first failure. The wait before retry i is 300000 shifted left by
        // i: 300000, 600000, 1200000, 2400000 and 4800000 ms.
        for (int i = 0; i < 5; i++) {
            await(() -> nextMainTaskDelay() > 0);
            long delay = 300000L << i;
            assertEquals(delay, nextMainTaskDelay());
            // Advancing 1 ms short of the delay must send nothing, and the final millisecond
            // releases the retry.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(delay - 1));
            assertTrue(noRequestFor(100));
            if (i == 4) {
                // Set before the last retry goes out, so its failed reply is what clears it.
                PushPreferences.setServerDeviceId(context, "stale");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            awaitRequest("/device/register");
        }
        // After the fifth retry fails, the stale id is cleared and nothing further is scheduled.
        await(() -> PushPreferences.getServerDeviceId(context).isEmpty());
        assertTrue(nextMainTaskDelay() <= 0);
    }

    @Test
    public void registrationReplyNamingAnotherDomainMovesTheServerAndRegistersThere() throws Exception {
        // Code 302 with a domain makes the SDK store that url as its server. The register request
        // there is awaited after 5 minutes of looper time, and its reply leaves dev7 stored and
        // the connection manager enabled.
        replies.put("/device/register", new Object[]{200, "{\"code\":302,\"domain\":\"" + baseUrl + "/eu\"}"});
        replies.put("/eu/device/register", new Object[]{200, "{\"code\":200,\"id\":\"dev7\"}"});
        startSdk();
        awaitRequest("/device/register");
        await(() -> PushPreferences.getServerUrl(context).equals(baseUrl + "/eu"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        awaitRequest("/eu/device/register");
        await(() -> PushPreferences.getServerDeviceId(context).equals("dev7"));
        assertTrue(ConnectionManager.getInstance().isEnabled());
    }

    @Test
    public void gcmPayloadWithoutXpushIsNeitherShownNorReported() throws Exception {
        PushPreferences.setServerDeviceId(context, "dev42");
        startSdk();
        // Awaiting /device/update first drains startup traffic, so the silence checked below
        // belongs to the push.
        awaitRequest("/device/update");
        PushSdkJobsTest.receiveGcm(new Intent().putExtra("id", "5").putExtra("alert", "Not ours"));
        assertTrue(notifications().getAllNotifications().isEmpty());
        assertTrue(noRequestFor(300));
    }

    @Test
    public void notificationSoundFollowsThePushAndAPushWithoutTextShowsNothing() {
        PushPreferences.setMainActivityName(activity);
        NotificationHelper.showNotification(context, push("1", "chime.mp3", "a"), null);
        NotificationHelper.showNotification(context, push("2", "silent", "b"), null);
        NotificationHelper.showNotification(context, push("3", null, "c"), null);
        NotificationHelper.showNotification(context, push("4", null, null), null);
        // A named sound maps to a raw resource without its extension. "silent" gives neither a
        // sound nor the default sound, a null sound gives the default, and a null alert posts
        // nothing.
        assertEquals(Uri.parse("android.resource://" + context.getPackageName() + "/raw/chime"), notifications().getNotification(1).sound);
        Notification silent = notifications().getNotification(2);
        assertTrue(silent.sound == null && (silent.defaults & Notification.DEFAULT_SOUND) == 0);
        assertTrue((notifications().getNotification(3).defaults & Notification.DEFAULT_SOUND) != 0);
        assertNull(notifications().getNotification(4));
    }

    static PushMessage push(String id, String sound, String alert) {
        PushMessage message = new PushMessage();
        message.pushActionId = id;
        message.sound = sound;
        message.alert = alert;
        return message;
    }
}

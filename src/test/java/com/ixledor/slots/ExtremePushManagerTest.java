/*
 * Tests ExtremePushManager against the request stub of SdkTestBase: a test activity forwards each
 * life-cycle callback to one shared manager, and the tests read the device registration and /tags
 * requests that reach the stub. One test turns on tag batching and checks that properties wait in
 * the on-disk tags log while the activity is resumed and go out when it pauses or stops; the other
 * checks that session calls before initialize send nothing and that a push token and the
 * subscribed flag go out as user properties.
 */
package com.ixledor.slots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import ie.nordavex.extremepush.SdkTestBase;
import ie.nordavex.extremepush.core.PushPreferences;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The app's ExtremePushManager drives the push SDK from the activity life cycle, as GameShell calls it. */
public class ExtremePushManagerTest extends SdkTestBase {

    /**
     * Static because Robolectric creates PushActivity itself; each test assigns it before the
     * activity or any session call uses it.
     */
    static ExtremePushManager push;

    /** Calls ExtremePushManager from each callback the way ShellActivity -> GameShell does. */
    public static class PushActivity extends Activity {
        @Override protected void onCreate(Bundle state) { super.onCreate(state); push.initialize(this); }
        /**
         * A start both opens the session and calls update, in that order.
         */
        @Override protected void onStart() { super.onStart(); push.startSession(this); push.update(); }
        @Override protected void onResume() { super.onResume(); push.resumeSession(this); }
        @Override protected void onPause() { super.onPause(); push.pauseSession(this); }
        @Override protected void onStop() { super.onStop(); push.stopSession(this); }
        @Override protected void onDestroy() { super.onDestroy(); push.destroySession(this); }
    }

    /**
     * An absent log file counts as nothing pending and gives an empty string.
     */
    private String tagsLog() throws Exception {
        File log = new File(context.getFilesDir(), "tags_log.txt");
        return log.exists() ? new String(Files.readAllBytes(log.toPath())) : "";
    }

    /**
     * Polls the request queue until the deadline, dropping other requests on the way; poll returns
     * null on timeout, which ends the loop with false.
     */
    private boolean tagsSentWithin(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        for (String[] r; (r = requests.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null; ) {
            if (r[0].equals("/tags")) {
                return true;
            }
        }
        return false;
    }

    /** Tags (name -> value) of /tags requests until n have arrived. */
    private Map<String, String> awaitTags(int n) throws Exception {
        // Merges tags over successive /tags requests until n distinct names are held; a repeated
        // name counts once, the later value overwriting, and a missing value is stored as null.
        Map<String, String> tags = new HashMap<>();
        while (tags.size() < n) {
            JSONArray items = awaitRequest("/tags").getJSONArray("tags");
            for (int i = 0; i < items.length(); i++) {
                tags.put(items.getJSONObject(i).getString("name"), items.getJSONObject(i).optString("value", null));
            }
        }
        return tags;
    }

    @Test
    public void lifeCycleRegistersTheDeviceAndFlushesBatchedPropertiesWhenTheActivityLeaves() throws Exception {
        // With batching on, tags set while the activity is resumed are written to the log instead
        // of sent.
        PushPreferences.setTagBatching(true, context);
        push = new ExtremePushManager(null);
        ActivityController<PushActivity> screen = Robolectric.buildActivity(PushActivity.class).create();
        JSONObject register = awaitRequest("/device/register");
        assertEquals("YOUR_XTREMEPUSH_APP_KEY", register.getString("appkey"));
        assertEquals("YOUR_GCM_PROJECT_NUMBER", PushPreferences.getSenderId(context));
        // The server device id is stored after the registration is answered, so it is polled
        // rather than read once.
        await(() -> "dev42".equals(PushPreferences.getServerDeviceId(context)));

        screen.start().resume();
        assertTrue(PushPreferences.isActivityState(context));
        push.setSubscribed(true);
        assertTrue(tagsLog().contains("user.subscribed"));
        // Resumed, the property is only logged; 300 ms without a /tags request shows it was held.
        assertFalse(tagsSentWithin(300));

        screen.pause();
        assertFalse(PushPreferences.isActivityState(context));
        // Pausing flushes the logged property as one /tags request.
        assertEquals("true", awaitTags(1).get("user.subscribed"));

        push.setUserProperty("level", "12");
        assertTrue(tagsLog().contains("\"level\""));
        screen.stop();
        assertEquals("12", awaitTags(1).get("level"));
        // The flush on stop leaves the log empty.
        assertEquals("", tagsLog().trim());
        screen.destroy();
    }

    @Test
    public void sessionCallsBeforeInitializeDoNothingAndTokenAndSubscribedFlagBecomeUserProperties() throws Exception {
        push = new ExtremePushManager(null);
        // Before initialize each session call is ignored; no request within 300 ms confirms it.
        push.startSession(activity);
        push.update();
        push.resumeSession(activity);
        push.pauseSession(activity);
        push.stopSession(activity);
        push.destroySession(activity);
        assertTrue(noRequestFor(300));

        push.initialize(activity);
        push.registerPushToken("tok1");
        push.setSubscribed(false);
        // The token and flag may arrive in one or two /tags requests, so awaitTags waits for both
        // names.
        Map<String, String> tags = awaitTags(2);
        assertEquals("tok1", tags.get("user.external_id"));
        assertEquals("false", tags.get("user.subscribed"));
    }
}

package com.ixledor.slots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;

import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.launcher.Launcher;
import com.ixledor.standin.PlatformState;
import com.ixledor.standin.PushServer;
import com.ixledor.standin.StandInServers;

import com.google.gson.JsonObject;

import ie.nordavex.extremepush.SdkTestBase;
import ie.nordavex.extremepush.core.PushPreferences;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/** The push jobs from the app's start: registration with the push server and pushes shown; the SDK's location reports. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushJobTest {

    @BeforeClass
    public static void startServers() throws IOException {
        StandInServers.startAll();
    }

    /** A fresh process: the SDK's singletons of an app started before in this JVM go. */
    @Before
    public void freshSdk() throws Exception {
        SdkTestBase.resetSdk();
    }

    @After
    public void noDevicePosition() {
        // System properties are shared across the whole JVM, so a position left set here would
        // reach any later test run in it.
        System.clearProperty("standin.location");
        System.clearProperty("standin.beacon");
    }

    private static PushServer.Device device() {
        // Null until a device has registered, which is why the geo test re-checks it inside its
        // wait.
        return StandInServers.get().push.lastDevice();
    }

    @Test
    public void theDeviceRegistersItsTokenReachesTheSettingsAndPushesAreShownAndReportedDelivered() throws Exception {
        Launcher.toLobby();
        PushServer.Device device = device();
        String token = device.details.get("token");
        assertNotNull(token);
        assertEquals(device.id, PushPreferences.getServerDeviceId(RuntimeEnvironment.getApplication()));
        assertEquals(token, ModelRegistry.getPushSettings().getPushToken());

        Launcher.until(o -> StandInServers.get().state.devices.get(token) != null, 10000, "tap buttonSettings", "tap checkboxPush", "wait 1000");
        PlatformState.Device known = StandInServers.get().state.devices.get(token);
        assertNotNull("the API took the subscription of the device's token", known);
        assertTrue(known.channels.isEmpty());

        String out = Launcher.until(o -> o.contains("\"Jackpot waiting\"") && o.contains("\"Free spins today\""), 10000, "push Jackpot waiting", "push Free spins today", "wait 1500");
        assertTrue(out, out.contains("[notification] \"Slots\" \"Jackpot waiting\""));
        assertTrue(out, out.contains("[notification] \"Slots\" \"Free spins today\""));
        // Waits for the in-app push's window and for at least three delivered reports (one for
        // each push sent) and one action report; the asserts below then pin the counts to exactly
        // three and one.
        out = Launcher.until(o -> o.contains("[window over") && device.reports("/action/delivered").size() >= 3 && device.reports("/action").size() >= 1,
                10000, "push inapp Bonus inside", "wait 1500");
        assertTrue(out, out.contains("[window over"));
        assertEquals(3, device.reports("/action/delivered").size());
        assertEquals(1, device.reports("/action").size());
    }

    @Test
    public void withGeoAndBeaconsOnTheDevicePositionAndItsGeofenceAndBeaconReachThePushServer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PushPreferences.setGeoEnabled(app, true);
        PushPreferences.setBeaconEnabled(app, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        System.setProperty("standin.location", "53.3499,-6.2601");
        // A beacon uuid followed by its numbers; the 7 is what the assert below reads back as the
        // major.
        System.setProperty("standin.beacon", "6a1c0e7e-2b4d-4c61-9a57-3f0d8e5b7c21,7,12");
        // Polls in 3 s waits for up to 15 s and calls device() again each time, since registration
        // can land during the wait.
        Launcher.until(o -> device() != null && !device().reports("/proximity").isEmpty() && !device().reports("/location/hit").isEmpty()
                && !device().reports("/beacon/hit").isEmpty(), 15000, "wait 3000");
        PushServer.Device device = device();
        JsonObject proximity = device.reports("/proximity").get(0);
        // The latitude given in the property must come back unchanged, within 1e-9.
        assertEquals(53.3499, proximity.get("latitude").getAsDouble(), 1e-9);
        assertEquals("1", device.reports("/location/hit").get(0).get("location_id").getAsString());
        JsonObject beacon = device.reports("/beacon/hit").get(0).getAsJsonObject("beacon");
        assertEquals("6a1c0e7e-2b4d-4c61-9a57-3f0d8e5b7c21", beacon.get("uuid").getAsString());
        assertEquals(7, beacon.get("major").getAsInt());
    }
}

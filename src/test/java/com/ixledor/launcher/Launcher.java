package com.ixledor.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.media.SoundPool;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixledor.standin.PlatformState;
import com.ixledor.standin.StandInServers;
import com.rennonex.downloader.DownloaderService;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Starts the app on Robolectric, as a device would: the stand-in servers, the Application of the manifest, then the
 * manifest's launcher activity, and runs steps, one a line on stdin or ';'-separated in the arguments:
 * tap ID-NAME-OR-TEXT[#N], touch ID-NAME-OR-TEXT[#N] [X Y], gltap NAME-OR-LABEL[#N], back, wait MS, shot FILE.png, link URI.
 * After each step it prints the state id and the visible views; in a game, also the client's state and the GL texts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    static final String STEPS = "launcher.steps";

    /** The running activities, top first. */
    private static final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
    /** Activity started for a result -> {the activity that started it, its intent}. */
    private static final Map<Activity, Object[]> resultTo = new HashMap<>();
    /** The app's services the system has started, by class name. */
    private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private static int startId;
    /** Start parameters the next game opened gets besides the app's own ("param KEY=VALUE"), as a QA tool hands them to the applet. */
    private static final Map<String, String> nextGameParams = new HashMap<>();

    public static void main(String[] args) {
        if (args.length > 0)
            System.setProperty(STEPS, String.join(" ", args));
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null)
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(Launcher.class);
        for (Failure f : result.getFailures())
            System.out.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Before the runner creates the Application, which may read the stand-ins' addresses. Tests using run() do the same. */
    @BeforeClass
    public static void startServers() throws IOException {
        StandInServers.startAll();
    }

    @Test
    public void launch() throws Exception {
        String given = System.getProperty(STEPS);
        BufferedReader in = new BufferedReader(given != null ? new StringReader(given.replace(';', '\n')) : new InputStreamReader(System.in));
        System.out.print(run());
        for (String step; !activities.isEmpty() && (step = in.readLine()) != null; ) {
            if (step.trim().isEmpty())
                continue;
            System.out.println("> " + step.trim());
            try {
                System.out.print(run(step));
            } catch (IllegalArgumentException | IOException e) {
                System.out.println("error: " + e.getMessage());
            }
        }
    }

    /** The README's way to the lobby as a new guest, the welcome and daily bonuses collected (each screen waited for). */
    public static String toLobby() throws Exception {
        // Near the stand-in's midnight its clock goes past it first: a test running across it would get the daily bonus
        // again on its way back to the lobby.
        PlatformState state = StandInServers.get().state;
        if (state.now() % PlatformState.DAY > PlatformState.DAY - PlatformState.HOUR)
            state.advanceClock(PlatformState.DAY - state.now() % PlatformState.DAY);
        return until(out -> out.contains("id/buttonClose"), 30000, "wait 3000")
                + run("tap buttonClose", "tap buttonAccept", "tap Play as guest")
                + until(out -> out.startsWith("state 10 (") && out.contains("\"Collect\""), 30000, "wait 5000", "wait 1000")
                + until(out -> out.startsWith("state 9 (") && out.contains("\"Collect\""), 30000, "tap Collect", "wait 3000")
                + until(out -> out.startsWith("state 1 (") && out.contains("id/game_icon_border"), 30000, "tap Collect", "wait 3000");
    }

    /**
     * Runs the steps, then waits in steps of 200 ms until the report after the last one passes the test, at most maxMs
     * (a busy machine may need longer than a fixed wait); returns all that was printed, as run does.
     */
    public static String until(Predicate<String> seen, long maxMs, String... steps) throws Exception {
        StringBuilder out = new StringBuilder();
        String last = "";
        for (String step : steps)
            out.append(last = run(step));
        for (long waited = 0; waited < maxMs && !seen.test(last); waited += 200)
            out.append(last = run("wait 200"));
        return out.toString();
    }

    /** The last report's game client waits for start: BeforeSpinState, or ChangeBetState (a bet changed: the stored one at the first idle, or the player's). */
    public static boolean idle(String out) {
        return out.substring(Math.max(0, out.lastIndexOf("client state "))).matches("(?s)client state (BeforeSpinState|ChangeBetState),.*");
    }

    /** The last report's game reels are at rest: its client waits for start (BeforeSpinState, ChangeBetState) or collect (BeforeGambleState). */
    public static boolean atRest(String out) {
        return out.substring(Math.max(0, out.lastIndexOf("client state "))).matches("(?s)client state (BeforeSpinState|ChangeBetState|BeforeGambleState),.*");
    }

    /** The way to the lobby as a new guest who starts at the given level (games above level 1 open there). */
    public static String toLobby(int level) throws Exception {
        PlatformState state = StandInServers.get().state;
        int start = state.startLevel;
        state.startLevel = level;
        try {
            return toLobby();
        } finally {
            state.startLevel = start;
        }
    }

    /** The whole amount the named GL text (e.g. the game's credit label, creditsLabelId) shows last in a report. */
    public static long amount(String report, String name) {
        String label = report.substring(report.lastIndexOf(name + " \""));
        return Math.round(Double.parseDouble(label.substring(0, label.indexOf('\n')).replaceAll("[^0-9.]", "")));
    }

    /**
     * For tests on Robolectric (with StandInServers.startAll() in their @BeforeClass): runs the steps on the app,
     * starting the manifest's launcher activity first if this test has not; returns what was printed (state line
     * and visible views after each step).
     */
    public static String run(String... steps) throws Exception {
        StringBuilder out = new StringBuilder();
        if (activities.isEmpty() || activities.peek().get().getApplication() != RuntimeEnvironment.getApplication()) {
            activities.clear();
            resultTo.clear();
            services.clear();
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            if (launch == null)
                throw new IllegalStateException("no launcher activity in the manifest");
            // The device's media player: every sound the app opens plays for ten minutes.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
            // The system binds the app's own download service when the app asks for it.
            Service downloads = Robolectric.buildService(DownloaderService.class).create().get();
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                    new ComponentName(RuntimeEnvironment.getApplication(), DownloaderService.class), downloads.onBind(new Intent()));
            // The device has Bluetooth LE (the beacon scanner).
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
            // The system starts the services the app asks for (startService, a PendingIntent) as it asks: checked every
            // 10 ms of the app's clock, so a service the app starts runs before what the app has scheduled for later.
            Handler main = new Handler(Looper.getMainLooper());
            main.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; )
                            startService(started);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                    main.postDelayed(this, 10);
                }
            });
            open(launch);
            out.append(report());
        }
        for (String step : steps) {
            step(step.trim());
            out.append(report());
        }
        return out.toString();
    }

    /** The app's current state id, or "?": GtcApp.getInstance().getStateManager().getCurrent().getId(), by reflection. */
    public static String currentStateId() {
        try {
            Object app = Class.forName("com.ixledor.slots.GtcApp").getMethod("getInstance").invoke(null);
            Object state = call(call(app, "getStateManager"), "getCurrent");
            return call(state, "getId") + " (" + state.getClass().getSimpleName() + ")";
        } catch (Throwable t) {
            return "?";
        }
    }

    private static Object call(Object target, String name) throws Exception {
        Method m = target.getClass().getMethod(name);
        m.setAccessible(true);
        return m.invoke(target);
    }

    private static void step(String step) throws Exception {
        String[] w = step.split("\\s+", 2);
        String arg = w.length > 1 ? w[1].trim() : "";
        switch (w[0]) {
            case "tap":
                View v = find(arg);
                if (v == null)
                    throw new IllegalArgumentException("no visible view " + arg);
                click(v);
                break;
            case "hold":
                View held = find(arg);
                if (held == null)
                    throw new IllegalArgumentException("no visible view " + arg);
                longClick(held);
                break;
            case "stop":
            case "start":
                // The stand-in CDN going away and coming back, as when the device loses the network.
                if (!arg.equals("cdn"))
                    throw new IllegalArgumentException("stop/start: only cdn, not " + arg);
                if (w[0].equals("stop"))
                    StandInServers.get().cdn.stop();
                else
                    StandInServers.get().cdn.start();
                break;
            case "touch":
                // touch VIEW [X Y]: a finger down and up at that point of the view (its centre if none is given)
                String[] at = arg.split("\\s+");
                boolean point = at.length >= 3 && at[at.length - 1].matches("-?\\d+") && at[at.length - 2].matches("-?\\d+");
                String key = point ? arg.replaceAll("\\s+-?\\d+\\s+-?\\d+$", "") : arg;
                View tv = find(key);
                if (tv == null)
                    throw new IllegalArgumentException("no visible view " + key);
                touch(tv, point ? Integer.parseInt(at[at.length - 2]) : tv.getWidth() / 2f, point ? Integer.parseInt(at[at.length - 1]) : tv.getHeight() / 2f);
                break;
            case "gltap":
                // gltap NAME-OR-LABEL[#N]: a touch at the centre of the game's GL widget of that name or label
                GlGame game = GlGame.top();
                if (game == null)
                    throw new IllegalArgumentException("no GL game on screen");
                float[] centre = game.centreOf(arg);
                if (centre == null)
                    throw new IllegalArgumentException("no visible GL widget " + arg);
                touch(game.view, centre[0], centre[1]);
                break;
            case "back":
                View top = roots().get(roots().size() - 1);
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            case "wait":
                // The clock goes with real time, so the stand-ins' answers come in as they would on a device.
                for (long left = Long.parseLong(arg), slice; left > 0; left -= slice) {
                    slice = Math.min(left, 10);
                    Thread.sleep(slice);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(slice));
                    drawFrames();
                    if ((left / slice) % 5 == 0)
                        drawViews();
                    follow();
                }
                break;
            case "shot":
                shot(arg);
                break;
            case "link": {
                // A link opened from outside the app: a VIEW intent with the link as its data, to the app's activity that takes it.
                Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(arg)).setPackage(RuntimeEnvironment.getApplication().getPackageName());
                ComponentName to = view.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
                if (to == null)
                    throw new IllegalArgumentException("no activity of the app opens " + arg);
                ActivityController<? extends Activity> running = activities.peek();
                if (!running.get().getComponentName().equals(to)) {
                    open(view.setComponent(to));
                    break;
                }
                // singleTask: the running activity goes to the background, then gets the link as its new intent and comes back.
                running.pause().stop();
                running.newIntent(view);
                running.restart().resume().topActivityResumed(true);
                break;
            }
            case "background":
                // The user leaves the app (home) and comes back to it: the top activity stops and starts again.
                activities.peek().pause().stop();
                activities.peek().restart().resume().topActivityResumed(true);
                break;
            case "push":
                // The push server stand-in sends a push to the device that registered last: "push TEXT" a
                // notification, "push inapp TEXT" an in-app message.
                com.ixledor.standin.PushServer.Device device = StandInServers.get().push.lastDevice();
                if (device == null || StandInServers.get().push.send(device, arg) < 0)
                    throw new IllegalArgumentException("no device with a GCM token has registered with the push server");
                break;
            case "param":
                // param KEY=VALUE: the next game the app opens gets this start parameter too (e.g. record=FILE, playrecord=FILE)
                if (arg.indexOf('=') <= 0)
                    throw new IllegalArgumentException("param KEY=VALUE, not " + arg);
                nextGameParams.put(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
                break;
            case "level": {
                // level N: the stand-in API raises the level of the user who joined last to N (as its PUT dev/cheats/level
                // does), with a level-up bonus for each level gained; its user-event socket pushes the level-up to the app.
                com.ixledor.standin.PlatformState platform = StandInServers.get().state;
                com.ixledor.standin.PlatformState.User last = null;
                synchronized (platform) {
                    for (com.ixledor.standin.PlatformState.User u : platform.users.values())
                        last = u;
                }
                if (last == null)
                    throw new IllegalArgumentException("no user has joined the stand-in API");
                platform.setLevel(last, Integer.parseInt(arg));
                break;
            }
            case "lineup":
                // The stand-in game server's next spin stops every reel with this symbol on the first line's row
                // (its wins still come from its own paytable).
                com.ixledor.standin.SlotRounds.nextLineUp = arg.charAt(0);
                break;
            case "casino":
                // The stand-in game server sends the open game session one of the casino layer's messages (GameServer.casino).
                if (!StandInServers.get().gameServer.casino(arg))
                    throw new IllegalArgumentException("casino sessiontime|sessionlimit|message TEXT|timeout SECONDS|limit T,P,AMOUNT,USED,ACTIVE (to an open game session) or realitycheck MINUTES, not " + arg);
                break;
            default:
                throw new IllegalArgumentException("steps: tap ID-OR-TEXT[#N], hold ID-OR-TEXT[#N], touch ID-OR-TEXT[#N] [X Y], gltap NAME-OR-LABEL[#N], back, background, stop|start cdn, wait MS, shot FILE.png, link URI, push [inapp ]TEXT, level N, lineup SYMBOL, param KEY=VALUE, casino MESSAGE; not " + step);
        }
        follow();
    }

    /** A finger down at (x, y) of the view, held for 100 ms of frames, then up; then 100 ms of frames. */
    private static void touch(View v, float x, float y) throws Exception {
        long down = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
        step("wait 100");
        e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
        step("wait 100");
    }

    /** Renderers that failed a frame (reported once, then left alone). */
    private static final List<Object> failedRenderers = new ArrayList<>();
    /** Renderers whose surface was created (onSurfaceCreated + onSurfaceChanged, as the GL thread does before frame 1). */
    private static final List<Object> startedRenderers = new ArrayList<>();

    /**
     * The device's GL thread, which Robolectric does not start: one frame (onDrawFrame, which runs the app's frame
     * callback) on each visible GLSurfaceView's renderer in the top activity; before a renderer's first frame its
     * surface is created and sized (onSurfaceCreated, onSurfaceChanged with the view's size).
     */
    private static void drawFrames() throws ReflectiveOperationException {
        if (activities.isEmpty())
            return;
        if (!nextGameParams.isEmpty())
            addGameParams();
        Field rendererField = GLSurfaceView.class.getDeclaredField("mRenderer");
        rendererField.setAccessible(true);
        List<View> views = new ArrayList<>();
        collect(activities.peek().get().getWindow().getDecorView(), views);
        for (View v : views) {
            Object r = v instanceof GLSurfaceView ? rendererField.get(v) : null;
            if (r == null || failedRenderers.contains(r))
                continue;
            try {
                if (!startedRenderers.contains(r)) {
                    startedRenderers.add(r);
                    ((GLSurfaceView.Renderer) r).onSurfaceCreated(null, null);
                    ((GLSurfaceView.Renderer) r).onSurfaceChanged(null, Math.max(1, v.getWidth()), Math.max(1, v.getHeight()));
                }
                ((GLSurfaceView.Renderer) r).onDrawFrame(null);
            } catch (Throwable t) {
                failedRenderers.add(r);
                System.out.println("frame failed on " + v.getClass().getSimpleName() + ":");
                t.printStackTrace(System.out);
            }
        }
    }

    /**
     * The "param" steps' start parameters go into the start parameters of the app's game state that has not created its
     * game yet (SlotGameState.appProperties, handed to the game in its launchGame, which a frame runs), then are cleared.
     */
    private static void addGameParams() {
        try {
            Object app = Class.forName("com.ixledor.slots.GtcApp").getMethod("getInstance").invoke(null);
            Object state = call(call(app, "getStateManager"), "getCurrent");
            @SuppressWarnings("unchecked")
            Map<String, String> params = (Map<String, String>) GlGame.field(state, "appProperties");
            if (params != null && GlGame.field(state, "gameApplet") == null) {
                params.putAll(nextGameParams);
                nextGameParams.clear();
            }
        } catch (Exception e) {
            // not in a game state
        }
    }

    private static Bitmap screen;

    /** The device's drawing of the top activity's views (every 50 ms of the clock): runs what advances in onDraw, e.g. the coin shower. */
    private static void drawViews() {
        View decor = activities.isEmpty() ? null : activities.peek().get().getWindow().getDecorView();
        if (decor == null || decor.getWidth() <= 0 || decor.getHeight() <= 0)
            return;
        if (screen == null || screen.getWidth() != decor.getWidth() || screen.getHeight() != decor.getHeight())
            screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
    }

    /** Starts an activity as the system would; the one below pauses and stops. */
    private static void open(Intent intent) throws Exception {
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!activities.isEmpty())
            activities.peek().pause();
        ActivityController<? extends Activity> next = Robolectric.buildActivity(c, intent).setup();
        if (!activities.isEmpty())
            activities.peek().stop().get().getWindow().getDecorView().setVisibility(View.INVISIBLE);
        activities.push(next);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The device's sound pools, which Robolectric never reports loaded: the sounds of each pool a visible view's player
     * holds report loaded (the app waits for that, e.g. before the coin shower starts).
     */
    private static void loadSounds() throws ReflectiveOperationException {
        if (activities.isEmpty())
            return;
        List<View> views = new ArrayList<>();
        collect(activities.peek().get().getWindow().getDecorView(), views);
        Field resources = ShadowSoundPool.class.getDeclaredField("idToRes");
        resources.setAccessible(true);
        for (View v : views)
            for (Field f : v.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.getType().isPrimitive())
                    continue;
                f.setAccessible(true);
                Object player = f.get(v);
                for (Field p : player == null ? new Field[0] : player.getClass().getDeclaredFields()) {
                    if (p.getType() != SoundPool.class)
                        continue;
                    p.setAccessible(true);
                    SoundPool pool = (SoundPool) p.get(player);
                    SparseIntArray loading = pool == null ? null : (SparseIntArray) resources.get(shadowOf(pool));
                    for (int i = 0; loading != null && i < loading.size(); i++)
                        shadowOf(pool).notifyResourceLoaded(loading.valueAt(i), true);
                }
            }
    }

    /** Runs due tasks, starts activities the app asked for and ends the ones that finished. */
    private static void follow() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        loadSounds();
        for (IntentForResult next; !activities.isEmpty() && (next = shadowOf(activities.peek().get()).getNextStartedActivityForResult()) != null; ) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            ComponentName c = next.intent.getComponent() != null ? next.intent.getComponent()
                    : next.intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
            Activity caller = activities.peek().get();
            if (c != null)
                open(new Intent(next.intent).setComponent(c));
            if (c != null && next.requestCode >= 0)
                resultTo.put(activities.peek().get(), new Object[] {caller, next.intent});
        }
        for (ActivityController<? extends Activity> c; (c = finishing()) != null; ) {
            boolean top = c == activities.peek();
            activities.remove(c);
            Activity done = (top ? c.pause().stop() : c).destroy().get();
            Object[] to = resultTo.remove(done);
            if (to != null)
                shadowOf((Activity) to[0]).receiveResult((Intent) to[1], shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            if (top && !activities.isEmpty()) {
                activities.peek().restart().resume().topActivityResumed(true);
                activities.peek().get().getWindow().getDecorView().setVisibility(View.VISIBLE);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts a service of the app as the system would: created once, then each start handed to onStartCommand. */
    private static void startService(Intent intent) throws ReflectiveOperationException {
        ComponentName c = intent.getComponent();
        if (c == null || !c.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName()))
            return;
        ServiceController<? extends Service> service = services.get(c.getClassName());
        if (service == null) {
            service = Robolectric.buildService(Class.forName(c.getClassName()).asSubclass(Service.class), intent).create();
            services.put(c.getClassName(), service);
        }
        service.withIntent(intent).startCommand(0, ++startId);
    }

    private static ActivityController<? extends Activity> finishing() {
        for (ActivityController<? extends Activity> c : activities)
            if (c.get().isFinishing())
                return c;
        return null;
    }

    /** The windows on screen (activity, dialogs, popups), bottom first. */
    private static List<View> roots() {
        List<View> roots = new ArrayList<>();
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View root = wm.getRootView(name);
            if (root != null && root.isShown())
                roots.add(root);
        }
        return roots;
    }

    /** The first visible view with that id name or text, top window first; "KEY#n" the n-th of them (from 1). */
    private static View find(String key) {
        int n = 1, hash = key.lastIndexOf('#');
        if (hash > 0 && key.substring(hash + 1).matches("\\d+")) {
            n = Integer.parseInt(key.substring(hash + 1));
            key = key.substring(0, hash);
        }
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            List<View> views = new ArrayList<>();
            collect(roots.get(i), views);
            for (View v : views)
                if ((key.equals(idName(v)) || key.equals(text(v))) && --n == 0)
                    return v;
        }
        return null;
    }

    /** performClick on the view, or on its nearest clickable parent (none if that is disabled); a list item clicks through its list. */
    private static void click(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p.getParent();
                int pos = list.getPositionForView(p);
                list.performItemClick(p, pos, list.getItemIdAtPosition(pos));
                return;
            }
            if (p.isClickable()) {
                // A touch on a disabled view is taken by it and does nothing.
                if (p.isEnabled())
                    p.performClick();
                return;
            }
        }
        v.performClick();
    }

    /** A long press: performLongClick on the view, or on its nearest long-clickable parent. */
    private static void longClick(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.isLongClickable()) {
                p.performLongClick();
                return;
            }
        }
        v.performLongClick();
    }

    private static void collect(View v, List<View> out) {
        if (!v.isShown())
            return;
        out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), out);
    }

    private static String idName(View v) {
        try {
            return v.getId() <= 0 ? null : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String text(View v) {
        CharSequence t = v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription();
        return t == null || t.length() == 0 ? null : t.toString();
    }

    /** The state line, then each window and its visible views that have a text or an id of the app. */
    static String report() {
        StringBuilder out = new StringBuilder("state " + currentStateId() + "\n");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications())
            out.append("  [notification] \"").append(n.extras.getCharSequence(Notification.EXTRA_TITLE)).append("\" \"")
                    .append(n.extras.getCharSequence(Notification.EXTRA_TEXT)).append("\"\n");
        if (activities.isEmpty())
            return out.append("(app finished)\n").toString();
        for (View root : roots()) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            out.append(lp.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? "  [activity " : "  [window over ")
                    .append(lp.getTitle()).append("]\n");
            List<View> views = new ArrayList<>();
            collect(root, views);
            for (View v : views) {
                String id = idName(v), text = text(v);
                boolean appId = id != null && !"android".equals(v.getResources().getResourcePackageName(v.getId()));
                if (appId || text != null)
                    out.append("    ").append(v.getClass().getSimpleName()).append(id != null ? " id/" + id : "")
                            .append(text != null ? " \"" + text.replace("\n", "\\n") + "\"" : "").append('\n');
            }
        }
        GlGame game = GlGame.top();
        if (game != null)
            out.append(game.report());
        return out.toString();
    }

    /** Draws the windows, bottom first, placed and dimmed as the window manager would, into one PNG. */
    private static void shot(String file) throws Exception {
        View base = activities.peek().get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        for (View root : roots()) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0)
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            Rect at = new Rect();
            Gravity.apply(lp.gravity, root.getWidth(), root.getHeight(), new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), lp.x, lp.y, at);
            canvas.save();
            canvas.translate(at.left, at.top);
            root.draw(canvas);
            canvas.restore();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** For a test that runs a game client itself: its client state and GL texts, as the report after a step in a game shows them. */
    public static String gameReport(Object applet) throws Exception {
        return new GlGame(null, applet, GlGame.field(applet, "rootView")).report();
    }

    /** For a test that runs a game client itself: the point, in screen pixels, where gltap touches its GL widget of that name or label (null: none visible). */
    public static float[] gameWidgetCentre(Object applet, String key) throws Exception {
        return new GlGame(null, applet, GlGame.field(applet, "rootView")).centreOf(key);
    }

    /**
     * The slot game in the top activity's GL view: its widget tree (GuiAppletBase.rootView, a GUITopContainer) and
     * its client's state machine (ClientSlotApplet.slotGame.getActionQueue()), read by reflection as a tester would.
     */
    static final class GlGame {
        /** Classes whose static int fields name the widget ids (tags). */
        private static final String[] ID_NAMES = {"com.rennonex.slot.client.gui.components.ConsolePanel", "com.rennonex.slot.client.gui.GameView",
                "com.rennonex.casinolobbymanager.client.modifiers.LobbyContext", "com.rennonex.slot.client.gui.components.gamble.RedBlackGamblePanel"};

        final View view;
        final Object applet, root;

        private GlGame(View view, Object applet, Object root) {
            this.view = view;
            this.applet = applet;
            this.root = root;
        }

        /** The game of the app's current state, if that state runs an applet with a widget tree in a visible GL view. */
        static GlGame top() {
            try {
                if (activities.isEmpty())
                    return null;
                Object app = Class.forName("com.ixledor.slots.GtcApp").getMethod("getInstance").invoke(null);
                Object applet = field(call(call(app, "getStateManager"), "getCurrent"), "gameApplet");
                Object root = applet == null ? null : field(applet, "rootView");
                if (root == null)
                    return null;
                List<View> views = new ArrayList<>();
                collect(activities.peek().get().getWindow().getDecorView(), views);
                for (View v : views)
                    if (v instanceof GLSurfaceView)
                        return new GlGame(v, applet, root);
            } catch (Throwable t) {
                // not in a game
            }
            return null;
        }

        /** The client's state, the names and texts of the visible GL widgets that show a text. */
        String report() {
            StringBuilder out = new StringBuilder("  [GL game ").append(applet.getClass().getSimpleName()).append("] client state ");
            try {
                Object queue = call(field(applet, "slotGame"), "getActionQueue");
                Object state = field(queue, "currentState");
                out.append(state == null ? "none" : state.getClass().getSimpleName());
                Object screen = field(call(field(applet, "slotGame"), "getView"), "currentState");
                out.append(", screen ").append(screen == null ? "none" : screen.getClass().getSimpleName());
                // The free games left, as the game tells its host (FREE_BETS), while there are any.
                Object free = ((Map<?, ?>) field(applet, "variables")).get("FREE_BETS");
                if (free != null && !"0".equals(free))
                    out.append(", free games ").append(free);
            } catch (Throwable t) {
                out.append("?");
            }
            out.append('\n');
            // A text shows once: not again under a widget (a button) already listed with it.
            Map<Object, String> shown = new HashMap<>();
            for (Object w : widgets())
                if (text(w) != null && !shownAbove(w, text(w), shown) && shown.put(w, text(w)) == null)
                    out.append("    ").append(w.getClass().getSimpleName()).append(name(w) != null ? " " + name(w) : "")
                            .append(" \"").append(text(w).replace("\n", "\\n")).append("\"\n");
                else if (text(w) == null && casinoName(w) != null)
                    out.append("    ").append(w.getClass().getSimpleName()).append(' ').append(casinoName(w)).append('\n');
            return out.toString();
        }

        private static boolean shownAbove(Object w, String text, Map<Object, String> shown) {
            try {
                for (Object c = call(w, "getParent"); c != null; c = call(c, "getParent"))
                    if (text.equals(shown.get(c)))
                        return true;
            } catch (Exception e) {
                // no parent
            }
            return false;
        }

        /** The centre, in the GL view's pixels, of the key-th visible widget with that name or text ("KEY#n": the n-th). */
        float[] centreOf(String key) throws Exception {
            int n = 1, hash = key.lastIndexOf('#');
            if (hash > 0 && key.substring(hash + 1).matches("\\d+")) {
                n = Integer.parseInt(key.substring(hash + 1));
                key = key.substring(0, hash);
            }
            for (Object w : widgets()) {
                if ((key.equals(name(w)) || key.equals(text(w))) && --n == 0) {
                    // Up the tree into the root's logical units, kept to each container's bounds (a scaled container
                    // draws its children scaled from its offset), then to the view's pixels as the root maps them
                    // (GUITopContainer.mapPoint's inverse); the centre of what is left.
                    double x0 = (int) call(w, "getX"), y0 = (int) call(w, "getY");
                    double x1 = x0 + (int) call(w, "getWidth"), y1 = y0 + (int) call(w, "getHeight");
                    for (Object c = call(w, "getParent"); c != null; c = c == root ? null : call(c, "getParent")) {
                        x0 = Math.max(x0, 0);
                        y0 = Math.max(y0, 0);
                        x1 = Math.min(x1, (int) call(c, "getWidth"));
                        y1 = Math.min(y1, (int) call(c, "getHeight"));
                        if (c == root)
                            break;
                        double sx = (double) call(c, "getScaleX"), sy = (double) call(c, "getScaleY");
                        double ox = (sx != 1.0 || sy != 1.0 ? (double) field(c, "offsetX") : 0) + (int) call(c, "getX");
                        double oy = (sx != 1.0 || sy != 1.0 ? (double) field(c, "offsetY") : 0) + (int) call(c, "getY");
                        x0 = ox + sx * x0;
                        x1 = ox + sx * x1;
                        y0 = oy + sy * y0;
                        y1 = oy + sy * y1;
                    }
                    Class<?> top = root.getClass();
                    double x = (x0 + x1) / 2, y = (y0 + y1) / 2;
                    return new float[] {(float) (x * top.getField("scaleX2").getFloat(null) + top.getField("offsetX4").getFloat(null)),
                            (float) (y * top.getField("scaleY2").getFloat(null) + top.getField("offsetY4").getFloat(null))};
                }
            }
            return null;
        }

        /** The visible widgets under the root, depth first, the ones a touch can reach. */
        private List<Object> widgets() {
            List<Object> out = new ArrayList<>();
            try {
                addWidgets(root, out);
            } catch (Exception e) {
                // the tree changed under us: what was found so far
            }
            return out;
        }

        /** As StatefulGroup.hitTest sees them: a container's active child hides its siblings. */
        private static void addWidgets(Object c, List<Object> out) throws Exception {
            Object active = call(c, "getActiveChild");
            int count = active != null ? 1 : (int) call(c, "getChildCount");
            for (int i = 0; i < count; i++) {
                Object w = active != null ? active : c.getClass().getMethod("getChild", int.class).invoke(c, i);
                if (w == null || (boolean) call(w, "isHidden"))
                    continue;
                out.add(w);
                if (hasMethod(w, "getChildCount"))
                    addWidgets(w, out);
            }
        }

        /** The name of a casino layer widget (its dialogs and their buttons, whose texts its text table gives), or null. */
        private static String casinoName(Object w) {
            String n = name(w);
            try {
                return n != null && n.matches(".*_(DIALOG|BUTTON|PANEL)") && Class.forName(ID_NAMES[2]).getField(n) != null ? n : null;
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }

        /** The name of the widget's tag among the id constants, or null. */
        private static String name(Object w) {
            try {
                int tag = (int) call(w, "getTag");
                if (tag != 0)
                    for (String c : ID_NAMES)
                        for (Field f : Class.forName(c).getFields())
                            if (f.getType() == int.class && java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getInt(null) == tag)
                                return f.getName();
            } catch (Throwable t) {
                // no name
            }
            return null;
        }

        /** The widget's label (a button) or text (a text widget), or null if it has none. */
        private static String text(Object w) {
            for (String m : new String[] {"getLabel", "getText"})
                try {
                    if (hasMethod(w, m)) {
                        Object t = call(w, m);
                        if (t != null && !t.toString().trim().isEmpty())
                            return t.toString();
                    }
                } catch (Throwable t) {
                    // none of that kind
                }
            return null;
        }

        private static boolean hasMethod(Object o, String name) {
            try {
                o.getClass().getMethod(name);
                return true;
            } catch (NoSuchMethodException e) {
                return false;
            }
        }

        /** A field's value, looked up through the class and its superclasses. */
        private static Object field(Object o, String name) throws Exception {
            for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
                try {
                    Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    return f.get(o);
                } catch (NoSuchFieldException e) {
                    // up
                }
            }
            throw new NoSuchFieldException(name);
        }
    }
}

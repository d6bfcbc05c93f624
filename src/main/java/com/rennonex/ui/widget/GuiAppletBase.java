/*
 * Hosts a widget tree and the objects around it for one running applet. setCache builds everything
 * in a fixed order inside the lock section, and start tears it all down again under the same lock.
 * While running, setData advances timers and queued tasks, setResult draws the root view, and
 * snapPixels or setCache set the static scale and offset fields that applyScaling derives from the
 * device size. Parameters are read through lookup, which fills in ${file:key} expressions from
 * classpath property files. Variables set with setVariable are passed on to the pair listener.
 */
package com.rennonex.ui.widget;

import android.util.Log;

import com.rennonex.android.audio.AudioPlayerManager;
import com.rennonex.android.base.RenderSurface;
import com.rennonex.android.renderer.ViewRenderer;
import com.rennonex.core.Pair2;
import com.rennonex.core.RenderTarget;
import com.rennonex.core2.Completable;
import com.rennonex.core2.LazyCache;
import com.rennonex.core2.PairListener;
import com.rennonex.core2.SessionHandler;
import com.rennonex.core2.StringLookup;
import com.rennonex.core2.content.Overlay;
import com.rennonex.core.log.android.Logger;
import com.rennonex.input.event.DefaultEventManager;
import com.rennonex.input.event.EventManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;

@SuppressWarnings("deprecation")
public class GuiAppletBase implements GuiApplet, Listener, Boundable, StringLookup, Marked,
		SessionHandler {
	// ---------------------------------------------------------------------------
	private SoundPlayer assetManager;
	private TimedTaskQueue loader;

	// ---------------------------------------------------------------------------
	Renderer model;
	GUITopContainer rootView = null;

	/**
	 * The single monitor for every synchronized section here; it is also handed to the audio
	 * manager, the root view and the resource loader, and getState returns it, so they all
	 * serialize on it.
	 */
	public final Object lock = new Object();

	private PointerInputHandler controller;
	private ElapsedTimer session;
	private ResourceLoader renderer;
	private RenderSurface surface;
	ViewRenderer canvasHolder;

	private LazyCache platform;
	private EventManager eventQueue;
	private PairListener gameEvents;
	private Completable host;
	@SuppressWarnings("rawtypes")
	private Hashtable params;
	private Hashtable<String, String> variables;

	/**
	 * Builds the resource folder from the runtime class's package, so a subclass gets its own
	 * package path; e.g. com.rennonex.ui.widget.GuiAppletBase gives
	 * "/com/rennonex/ui/widget/res/".
	 */
	private String getResourceBase() {
		StringBuilder sb = new StringBuilder(100);

		sb.append("/");
		String className = getClass().getName();
		int index = className.lastIndexOf('.');
		String classPath = className.substring(0, index);
		sb.append(classPath.replace('.', '/'));

		sb.append("/res/");
		return sb.toString();
	}

	/**
	 * replaces a resource property in strings of the form
	 * ${<resource>:<propKey>}
	 * 
	 * @param value
	 *            a raw value from a parameter property
	 * @return the value with the first such expression replaced with its
	 *         value from the resource file
	 */
	private String expandVariables(String value) {
		// Example: "a${res/x.properties:title}b" gives prefix "a", file "res/x.properties", key
		// "title" and result "a" + value + "b". Only the first expression is expanded, and an
		// incomplete one is returned as given.
		final int start = value.indexOf("${");

		if (start < 0) {
			return value;
		}
		final int end = value.indexOf("}", start);
		if (end < 0) {
			return value;
		}
		final int mid = value.indexOf(":", start);

		// A colon after the closing brace belongs to later text, not to this expression.
		if (mid < 0 || mid > end) {
			return value;
		}

		final String prefix = value.substring(0, start);
		final String filePath = value.substring(start + 2, mid).trim();
		final String key = value.substring(mid + 1, end).trim();

		// An unknown file or key yields "", so the expression is replaced by nothing rather than
		// kept.
		final String resValue = readPropertyFromResource(filePath, key);
		final String
				ret =
				prefix + (resValue) + value.substring(end + 1);
		return ret;
	}

	/**
	 * Looks the file up through the class loader, so filePath is a classpath path. It returns the
	 * trimmed text after the first '=' of the first line whose trimmed key matches, and "" if
	 * there is no such line or reading fails.
	 */
	private String readPropertyFromResource(String filePath, String key) {
		final URL resource = getClass().getClassLoader().getResource(filePath);
		if (resource == null) {
			return "";
		}

		try (final BufferedReader
					r =
					new BufferedReader(new InputStreamReader(
							resource.openStream()))) {
			String line;

			while ((line = r.readLine()) != null) {
				line = line.trim();
				int eqPos = line.indexOf("=");
				// Lines without '=' are skipped, so blank lines and plain text never match.
				if (eqPos < 0) {
					continue;
				}
				if (line.substring(0, eqPos).trim().equals(key)) {
					line = line.substring(eqPos + 1);
					r.close();
					return line.trim();
				}
			}
			r.close();
		} catch (IOException e) {
			return "";

		}
		return "";
	}



	/**
	 * Derives the static scaleX, scaleY, offsetX and offsetY from the device size and the root
	 * view's content size. It needs the root view and the cache to exist, so it may only run after
	 * setCache.
	 */
	private void applyScaling() {
		int[] c = platform.getIndices(); // get caller dimensions

		double currentDevWidth = c[0];
		double currentDevHeight = c[1];

		// Example with a 1920x1080 device, content and inner size 1280x720 and zoom 1: innerScale
		// = min(1920/1280, 1080/720) = 1.5, the content becomes 1920x1080, the scale is 1.5 on
		// both axes and both offsets are 0. Zoom is applied to the width only.
		if (rootView.contentWidth > 0 && rootView.contentHeight > 0) {

			// a fixed content size is set, so the content gets scaled
			rootView.width = rootView.contentWidth;
			rootView.height = rootView.contentHeight;

			// scale factor that fits the content area into the device
			double
					innerScale =
					Math.min(currentDevWidth
							/ (rootView.innerWidth * rootView.zoom), currentDevHeight
							/ (rootView.innerHeight));

			double
					contentWidthWithDraftScaling =
					rootView.contentWidth * innerScale * rootView.zoom;
			double
					contentHeightWithDraftScaling =
					rootView.contentHeight * innerScale;

			double
					scalex =
					contentWidthWithDraftScaling / rootView.contentWidth;
			double
					scaley =
					contentHeightWithDraftScaling / rootView.contentHeight;

			double
					rtl =
					(currentDevWidth - contentWidthWithDraftScaling)
							/ (double) 2;
			double
					rtt =
					(currentDevHeight - contentHeightWithDraftScaling)
							/ (double) 2;

			offsetX = rtl;
			offsetY = rtt;

			// adjust the scale so that the snapped area covers a whole number
			// of device pixels

			if (snapRight > snapX) {
				// Rounds the snapped width to whole device pixels and shifts the offset so the
				// snapped area's left edge stays put. E.g. snapX=10, snapRight=111, scale 1.5:
				// size 151.5 rounds to 152, factor ≈1.0033, and the offset moves by 15 − 15.05 =
				// −0.05.
				double snapScaleX = rootView.getScaleX2();
				double thesizex = (snapRight - snapX) * snapScaleX;
				double
						desiredLeft =
						(double) snapX * snapScaleX + offsetX;

				double
						wholevisiblepixelFactor =
						Math.round(thesizex) / thesizex;
				double
						dev_rtl =
						offsetX
								+ (desiredLeft - (((double) snapX)
								* snapScaleX * wholevisiblepixelFactor
								+ offsetX));

				scalex = scalex * wholevisiblepixelFactor;

				offsetX = dev_rtl;
			}
			// The same rounding and offset correction as above, applied vertically.
			if (snapBottom > snapY) {
				double snapScaleY = rootView.getScaleY2();
				double thesizey = (snapBottom - snapY) * snapScaleY;
				double desiredTop = snapY * snapScaleY + offsetY;

				double wholevisiblepixelFactor = Math.round(thesizey) / thesizey;
				double
						dev_rtt =
						offsetY
								+ (desiredTop - (((double) snapY)
								* snapScaleY * wholevisiblepixelFactor
								+ offsetY));

				scaley = scaley * wholevisiblepixelFactor;

				offsetY = dev_rtt;
			}
			scaleX = (double) scalex;
			scaleY = (double) scaley;
		} else {
			// Without a fixed content size, the root view takes the device size and nothing is
			// scaled or offset.
			rootView.width = (int) currentDevWidth; // just adapt
			rootView.height = (int) currentDevHeight;
			scaleX = 1d;
			scaleY = 1d;
		}
	}

	/**
	 * Formats a millisecond timestamp as HH:mm or HH:mm:ss in the default time zone, e.g.
	 * "09:05:07".
	 */
	public static String formatTime(String timeInMilliseconds, boolean plusSeconds) {
		String timeAsText = "";
		GregorianCalendar gc = new GregorianCalendar();
		// Input of length 0 or 1 (such as "0") yields "".
		if (timeInMilliseconds.length() > 1) {
			try {
				// A non-numeric string makes the Long constructor throw, and then "" is returned.
				gc.setTimeInMillis(new Long(timeInMilliseconds));
			} catch (Exception e) {
				return timeAsText; // not a number, return empty string
			}

			int hours = gc.get(Calendar.HOUR_OF_DAY);
			int minutes = gc.get(Calendar.MINUTE);
			int seconds = gc.get(Calendar.SECOND);

			if (plusSeconds == true) {
				timeAsText =
						(hours < 10 ? "0" : "") + hours
								+ (minutes < 10 ? ":0" : ":") + minutes
								+ (seconds < 10 ? ":0" : ":") + seconds;
			} else {
				timeAsText =
						(hours < 10 ? "0" : "") + hours
								+ (minutes < 10 ? ":0" : ":") + minutes;
			}
		}
		return timeAsText;
	}

	public static String formatCurrentTime(boolean plusSeconds) {
		return formatTime(System.currentTimeMillis() + "", plusSeconds);
	}


	/**
	 * this method is called from within the lock section at the end of the
	 * initialization - override this method if your own applet instance needs
	 * more resources
	 */
	protected void onInit() {
	}

	/**
	 * this method is called before the final destruction of the applet
	 */
	protected void onBeforeClose() {
	}


	/**
	 * notifies the completion listener
	 */
	public void refreshHost() {
		host.complete();
	}




	public void onResultReceived(double theReturnCode, double extra,
			String theNamedVariable, String theValue) {
	}



	/**
	 * The snapped area in content coordinates; while right <= x (or bottom <= y), no snapping is
	 * applied on that axis.
	 */
	private int snapX, snapY, snapRight, snapBottom;

	/**
	 * stores the area whose pixels should be snapped and recomputes the
	 * scaling if it changed
	 */
	public void snapPixels(int x, int y, int r, int b) {
		Logger.info("PIXEL SNAP: requested to snap pixels at: " + x + "," + y
				+ "," + r + "," + b);
		// The scaling is recomputed only when at least one edge changed, so repeated identical
		// requests only log.
		if (x != snapX || y != snapY || r != snapRight || b != snapBottom) {
			snapX = x;
			snapY = y;
			snapRight = r;
			snapBottom = b;

			applyScaling();
		}
	}

	/**
	 * defines the content area of the game; it is passed on to the root view
	 */
	public void setViewport(int contentRenderingOriginx,
			int contentRenderingOriginy, int theGamesCoordinateSpaceWidth,
			int theGamesCoordinateSpaceHeight, int viewportXalignment,
			int viewportYalignment) {
		// Only the root view is updated here; the static scale fields change on the next
		// applyScaling call.
		rootView.setContentBounds(contentRenderingOriginx,
				contentRenderingOriginy, theGamesCoordinateSpaceWidth,
				theGamesCoordinateSpaceHeight, viewportXalignment,
				viewportYalignment);
	}

	public void onMessage(TextField widget, String text) {
	}

	public void onEvent(ScreenPoint p, int type) {
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void setCache(LazyCache cache) {
		// Creates the variable table here, so setVariable only works after setCache.
		platform = cache;
		variables = new Hashtable<String, String>();

		scaleX = 1d;
		scaleY = 1d;
		offsetX = 0d;
		offsetY = 0d;

		// The order below matters. The loader needs the session, the audio manager needs the
		// loader, the input handler needs the root view, event queue and loader, and
		// createRenderer reads model, loader, lock and surface. onInit runs last, once everything
		// exists.
		synchronized (lock) {
			/*
			 * allow the widget to work on the lock section
			 */
			onSetActive(true);

			/*
			 * aquire the session
			 */
			model = (Renderer) cache.getFirst();
			// The cache's first entry is taken as the Renderer and its second as the ElapsedTimer;
			// a different type there fails with a ClassCastException.
			session = (ElapsedTimer) cache.getSecond();

			/*
			 * setup utility objects
			 */
			loader = new TimedTaskQueue(session);

			assetManager =
					(SoundPlayer) this.platform.convert(loader,
							shouldStart());
			((AudioPlayerManager) assetManager).setTarget(lock);

			int[] c = platform.getIndices(); // get caller dimensions

			Pair2 p = new Pair2(c[0], c[1]);
			rootView = (GUITopContainer) cache.combine(this, lock, p.first, p.second);
			rootView.init();
			rootView.setListener(this);

			// On every resize, the loaded images are released and then onGameReady is called, so
			// subclasses can rebuild after the size changes.
			rootView.setOnResize(new Runnable() {
				@Override
				public void run() {
					refreshRenderer();
					onGameReady();
				}
			});

			// Surface is null when createRenderer runs, so the resource loader receives null.
			surface = null;

			renderer = (ResourceLoader) createRenderer();
			eventQueue = new DefaultEventManager();
			controller =
					new PointerInputHandler(rootView, eventQueue, this,
							loader);
			rootView.setBinding(controller);
			onInit();
		}
	}

	@Override
	public void setParams(@SuppressWarnings("rawtypes") Hashtable map) {
		params = map;
	}

	@Override
	public void setCompletionListener(Completable completable) {
		host = completable;
	}

	@Override
	public void setPairListener(PairListener listener) {
		gameEvents = listener;
	}

	public boolean onRequest(TextField who, String command, String parameters) {
		return false;
	}

	@Override
	public void reset() {
	}

	// called from the root view's callback after the renderer was refreshed
	protected void onGameReady() {
	}

	@Override
	public void clear() {
	}


	@Override
	public void onEvent(CursorType type) {
		// A "disablecursor" parameter of "1" or "true" (any case) always shows no cursor, whatever
		// type is requested.
		String disableCursor = lookup("disablecursor");
		if (disableCursor != null && (disableCursor.equalsIgnoreCase("1")
				|| disableCursor.equalsIgnoreCase("true"))) {
			if (rootView != null) {
				rootView.onTick(CursorType.NONE);
			}
		} else if (rootView != null) {
			rootView.onTick(type);
		}
	}

	// update state here
	@Override
	public final void setData(Object data_) {
		// The per-frame update: it advances the session clock, then runs due tasks in the loader,
		// both under the lock so they never overlap with rendering.
		model.getRenderer();

		synchronized (lock) {
			if (session != null) {
				session.updateElapsed();
			}
			if (loader != null) {
				loader.tick();
			}
		}
	}

	@Override
	public boolean isReady() {
		return false;
	}

	@Override
	public IntRect getBounds() {
		// Without a root view, a fixed 1280x1024 rectangle at the origin is reported.
		return rootView != null ? rootView.getContentRect() : new IntRect(0, 0, 1280, 1024);
	}

	public ResourceProvider getRenderer() { return renderer; }

	public void setZoom(double zoom) {
		rootView.setZoom(zoom);
	}

	@Override
	public void setResult(@SuppressWarnings("rawtypes") Object deltatimesold) {
		// draw code needed to render the view
		RenderTarget canvas = model.getRenderer();

		synchronized (lock) {
			if (rootView != null) {
				// The device size is read each frame, so the root view renders against the current
				// size.
				int[] c = platform.getIndices(); // get caller dimensions
				rootView.render(canvas, c);
			}
		}
	}


	protected boolean shouldStart() {
		return true;
	}

	@Override
	public void stop() {
	}

	public ResourceProvider createRenderer() {
		ResourceLoader r =
				new ResourceLoader(this, getBaseUrl(),
						getResourceBase(), model, loader, lock,
						surface);
		// Only whether "fastimageloading" is present counts; any value, even an expanded empty
		// one, passes true to setPaused.
		r.setPaused(lookup("fastimageloading") != null);

		String imageResources = lookup("imageresources");
		if (imageResources != null) {
			r.setFolder(imageResources);
		}

		return r;
	}

	@Override
	public final void close() {
	}

	@Override
	public final void flush() {
	}

	void refreshRenderer() {

		renderer.releaseImages();
	}

	public String getTitle() {
		return "";
	}

	public Container getRootView() {
		return rootView;
	}

	@Override
	public Object getState() {
		return lock;
	}

	public boolean hasRootView() {
		return rootView != null;
	}

	public boolean isActive() {
		return true;
	}

	public boolean isVisible() {
		return true;
	}

	public SoundPlayer getAssets() {
		return assetManager;
	}

	public TimedTaskQueue getLoader() {
		return loader;
	}

	public double getRootScale() {
		return rootView.zoom;
	}

	public byte[] getSnapshot() {
		synchronized (lock) {
			return rootView.getBytes();
		}
	}

	public URL getBaseUrl() {


			// The "basedir" parameter, after variable expansion, must be a full URL. Without it,
			// or if it is malformed (the stack trace is printed), null is returned.
			final String basedir = lookup("basedir");
			if (basedir != null) {
				try {
					return new URL(basedir);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}


		return null;
	}

	public EventManager getEventQueue() {
		return eventQueue;
	}

	protected SwitchableSource getController() {
		return controller;
	}

	@Override
	public void start() {
		// Tears the whole applet down under the lock: it deactivates, runs onBeforeClose while the
		// objects still exist, unbinds input before disposing the controller, then drops the root
		// view, audio, fonts and listeners. Afterwards hasRootView returns false and the instance
		// is not usable until setCache runs again.
		synchronized (lock) {
			onSetActive(false);
			onSetLoading(false);

			onBeforeClose();

			rootView.setBinding((SwitchableSource) null);

			controller.dispose();
			controller = null;
			loader = null;

			eventQueue.clear();
			eventQueue = null;

			if (rootView != null) {
				rootView.reset();
				rootView.removeFromParent();
			}
			rootView = null;

			if (model != null) {
				model.reset();
			}

			// The audio shutdown is a static call, so it stops audio for the whole manager, not
			// just this instance's player.
			AudioPlayerManager.shutdown();
			assetManager = null;

			if (renderer != null) {
				renderer.clearFonts();
				renderer = null;
			}

			if (surface != null) {
				surface.release();
			}

			canvasHolder = null;
			host = null;
			gameEvents = null;
			System.gc();
		}
	}

	public PointerInputHandler getGameController() {
		return controller;
	}

	/**
	 * getData, getResult and getError return the event queue, the loader and the root view
	 * respectively.
	 */
	@Override
	public Object getData() {
		return getEventQueue();
	}

	@Override
	public Object getResult() {
		return getLoader();
	}

	@Override
	public Object getError() {
		return getRootView();
	}

	protected boolean isFlagSet(String key) {
		return false;
	}

	public void onVariableChanged(String name, String value) {
	}

	@Override
	public void setValue(String key, String value) {
	}

	protected void onSetActive(boolean a) {
	}

	/**
	 * stores variables and forwards them to the pair listener
	 */
	public void setVariable(String key, String value) {
		// Every variable is stored and then forwarded as the pair (key, value); for
		// "UNCOLLECTED_WIN" a check event may be sent first.
		variables.put(key, value);
		if (key.equals("UNCOLLECTED_WIN")) { // updated situation for autoplay
			// has come up

			String bet = variables.get("BET");
			String freeGames = variables.get("FREE_BETS");
			String auto = variables.get("AUTOPLAY");
			// Only whether AUTOPLAY is present counts, not its value.
			if (auto != null) {
			    auto = "AUTO";
			} else {
			    auto = "NOAUTO";
			}

			// GAME_MODE must already be set when UNCOLLECTED_WIN arrives. In the three gamble
			// modes, the method returns before forwarding anything, including the UNCOLLECTED_WIN
			// pair itself.
			String gameMode = variables.get("GAME_MODE");
			// trigger a game situation check
			if (gameMode.equals("GAMBLE") || gameMode.equals("DECIDE_GAMBLE")
					|| gameMode.equals("GAMBLE_WIN")) {
				// no situation check in gamble mode
				return;
			}
			if (freeGames != null) {
				int freeGamesCount = 0;
				try {
					// An unparsable FREE_BETS is logged and counted as 0, so the check still runs;
					// a positive count returns early with nothing forwarded.
					freeGamesCount = Integer.parseInt(freeGames);
				} catch (NumberFormatException nfe) {
					Log.e("slotclient", "GUIAppletBase: Empty or faulty value passed to FREE_BETS in game situation");
				}
				if (freeGamesCount > 0) {
					return;
				}
			}
			// A null or empty win is reported as "0".
			if (value == null || value.length() <= 0) {
				value = "0";
			}

			// Example: BET "100", win "250" and AUTOPLAY set send "100;250;AUTO". A BET that is
			// not set appears as "null".
			gameEvents.onPair("CHECK_WINNING_ANIMATION",
					bet + ";" + value + ";" + auto);
		}

		gameEvents.onPair(key, value);
	}

	public void onSetLoading(boolean a) {

	}

	public Overlay getOverlay(int index) {
		return null;
	}

	@Override
	public String lookup(String key) {
		// Returns null if no parameter table was given or the key is absent; otherwise it returns
		// the value with its first ${file:key} expanded.
		if (params == null) {
			return null;
		}

		String value = (String) params.get(key);
		if (value == null) {
			return null;
		}
		return expandVariables(value);
	}

	public void setPaused(boolean paused) {
	}

	@Override
	public boolean hasKey(String key) {
		// Delegates to isFlagSet, which returns false unless a subclass overrides it.
		return isFlagSet(key); // isflagset used instead
	}

	public boolean isRunning() {
		return true;
	}

	/**
	 * These fields are static, so all instances share one scale and offset; the last setCache or
	 * applyScaling call wins. setCache resets them to 1, 1, 0, 0.
	 */
	public static double
			scaleX; /* scale of the content area to the device */
	public static double scaleY;
	public static double
			offsetX; /* offset to left border of scaled content */
	public static double offsetY;
}

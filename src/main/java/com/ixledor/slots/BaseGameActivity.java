/*
 * Serves as the abstract root of the client. It registers itself with the StartableGroup returned
 * by getBus and owns the ScreenFactory that builds every screen. The services that screens reach
 * through it are declared as abstract getters for a platform subclass to supply. Subclasses also
 * set currentScreen and active, which screens read back through getCurrentScreen and isActive.
 * Posting, requests, start and stop do nothing by default.
 */
package com.ixledor.slots;

import com.ixledor.gtca.bonus.BonusBase;
import com.ixledor.gtca.bonus.BonusInfo;
import com.ixledor.gtca.purchase.PurchaseHandler;
import com.ixledor.gtca.websocket.DeviceSession;
import com.ixledor.gtca.websocket.WebSocketManager;
import com.rennonex.animation.AnimationHost;
import com.rennonex.game.AppletContext;
import com.rennonex.game.GameCacheHandler;
import com.rennonex.game.PackageLoader;
import com.rennonex.http.ResponseCallback;
import com.rennonex.lifecycle.StartableGroup;
import com.rennonex.mvc.BoundsLocator;
import com.rennonex.mvc.ViewContext;
import com.rennonex.mvc.audio.AudioPlayer;
import com.rennonex.mvc.audio.PlaybackGate;
import com.rennonex.mvc.callback2.Callback;
import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.storage.prefs.UsedKeyPrefs;
import com.rennonex.bonus.BonusEligibility;
import com.rennonex.k.events.EventDispatcher;
import com.rennonex.k.facebook.AbstractFacebookSession;
import com.rennonex.util.counter.EventCounter;

/**
 * The root of the client. Holds the view factory which creates all screens
 * and gives access to the services the screens use.
 * 
 */
public abstract class BaseGameActivity implements com.rennonex.lifecycle.Startable, AppletContext, ViewContext {

	/*
	 * The view factory which is used to create the screens.
	 */
	private ScreenFactory viewFactory;
	/*
	 * The source for the playback state.
	 */
	private SettingsSource settingsSource;
	/**
	 * Screen last set by a subclass; it stays null until one is assigned, and getCurrentScreen
	 * returns it as is.
	 */
	protected DialogService currentScreen;
	protected boolean active;

	/**
	 * Constructor: Adds the game as startable to its startable group, if there
	 * is one. Furthermore, the view factory which creates the screens is
	 * initialized.
	 */
	public BaseGameActivity() {
		// getBus runs here before any subclass constructor body, so its implementation
		// must not depend on subclass fields.
		StartableGroup root = getBus();
		// A null group skips registration, and the activity is still built.
		if (root != null) {
			root.addStartable(this);
		}
		// Passing this hands the factory a half-built object, but the ScreenFactory constructor
		// only stores it; screens are created later, in createState.
		viewFactory = new ScreenFactory(this);
	}

	public abstract com.ixledor.gtca.websocket.ServerApi getServerApi();
	public abstract WebSocketManager getWebSocketManager();
	public abstract com.rennonex.core.websocket.WebSocketFactory getWebSocketFactory();
	public abstract ResponseCallback getResponseCallback();
	public abstract PurchaseHandler getPurchaseHandler();

	public abstract PackageLoader.PackageStore getPackageStore();
	public abstract GameCacheHandler getGameCacheHandler();
	public abstract DeviceSession getDeviceSession();
	public abstract BonusEligibility getBonusEligibility();
	public abstract PushSubscriptionModel getPushSubscription();

	public abstract EventDispatcher getEventDispatcher();
	public abstract com.rennonex.k.facebook.callbacks.AbstractCommand getDownloaderService();

	/**
	 * There is no animator by default, so callers get null unless a subclass overrides this.
	 */
	public AnimationHost getAnimator() {
		return null;
	}


	public abstract BonusInfo getBonusInfo();

	public abstract BonusBase getSoundManager();

	public abstract EventCounter getEventCounter();
	public abstract DurationFormatter getDurationFormatter();

	public abstract int getVersion();

	public abstract BoundsLocator getBoundsLocator();

	public com.rennonex.mvc.state.StateProvider getViewFactory() {
		return viewFactory;
	}

	/**
	 * The source is created on the first call and the same instance is returned after that. Its
	 * answers read the sound setting on each call, so a settings change needs no new source.
	 */
	public PlaybackGate getSettingsSource() {
		if (settingsSource == null) {
			settingsSource = new SettingsSource();
		}
		return settingsSource;
	}

	public DialogService getCurrentScreen() {
		return currentScreen;
	}
	
	public boolean isActive(){
		return active;
	}

	public abstract AudioPlayer getAudioPlayer();
	public abstract AbstractFacebookSession getFacebookSession();
	public abstract Callback getCallback();

	public abstract void showErrorDialog(String title, String message, String okButtonLabel, Runnable okListener);
	public abstract void scheduleNotification(String localPayload);
	public abstract void clearCachedImage(String imageUrl);
	public abstract void openUrl(String url);

	/**
	 * Empty default, as are the other post overload and request; a subclass overrides them to act.
	 */
	public void post(String id) {

	}

	public void post(String id, String picUrl, String pageUrl, Runnable callback) {

	}

	public void request(String id) {

	}

	@Override
	public void start() {
	}

	@Override
	public void stop() {
	}

	/**
	 * Returns the key unchanged, so "gtca_title" stays "gtca_title"; getLocalizedString is the
	 * abstract lookup.
	 */
	public String localize(String key) {
		return key;
	}

	public abstract String getLocalizedString(String key);

	/**
	 * Builds a Model named by resourceIdentifier on the same storage as getModel() and attaches it
	 * as a child of the Model singleton. It then wraps the model in UsedKeyPrefs and reloads the
	 * used keys before handing the prefs to the caller.
	 */
	public UsedKeyPrefs createScreen(String resourceIdentifier) {
		Model model = new Model(resourceIdentifier, getModel().getStorage());
		Model.getInstance().addChild(model);
		UsedKeyPrefs prefs = new UsedKeyPrefs(model);
		prefs.reloadUsedKeys();
		return prefs;
	}

}

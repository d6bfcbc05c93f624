/*
 * Serves as the application-wide provider of services and as the bridge for activity lifecycle
 * events. Most getters create their object on first call and return the cached instance
 * afterwards, so one scheduler, server API, bus and event dispatcher are shared by everything
 * built here. The host activity's create, start, resume, pause, stop and destroy events reach the
 * on*Activity handlers. These pass them on to the Facebook connector, billing manager, game
 * download handler, push manager and web socket manager, skipping the ones not yet built unless a
 * getter builds them on the spot. onActivitySet records the current activity, and dialogs, URL
 * opening, notification scheduling and the animator all go through it, so they need an attached
 * activity.
 */
package com.ixledor.slots;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import com.ixledor.gtca.websocket.DefaultCallbacks;
import com.ixledor.gtca.websocket.DeviceSession;
import com.ixledor.gtca.websocket.ResponseHandler;
import com.ixledor.gtca.websocket.ServerApi;
import com.ixledor.gtca.websocket.SessionUserIdProvider;
import com.ixledor.gtca.websocket.WebSocketManager;
import com.ixledor.gtca.platform.SlotAppletAdapter;
import com.ixledor.gtca.bonus.BonusBase;
import com.ixledor.gtca.bonus.BonusInfo;
import com.ixledor.gtca.bonus.BonusManager;
import com.ixledor.gtca.facebook.FacebookErrorHandler;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.purchase.PurchaseHandler;
import com.ixledor.gtca.views.ImageCacheLoader;
import com.rennonex.android.analytics.AnalyticsHub;
import com.rennonex.android.analytics.FacebookEventLogger;
import com.rennonex.android.base.ActivityListener;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.android.base.MiscUtils;
import com.rennonex.android.base.view.ViewHelper;
import com.rennonex.animation.AnimationHost;
import com.rennonex.device.DeviceInfo;
import com.rennonex.device.DeviceInfoSource;
import com.rennonex.facebook.FacebookConnector;
import com.rennonex.game.GameCacheHandler;
import com.rennonex.game.PackageLoader.PackageStore;
import com.rennonex.game.GameSession;
import com.rennonex.http.HttpRequestFactory;
import com.rennonex.http.ResponseCallback;
import com.rennonex.lifecycle.StartableGroup;
import com.rennonex.lifecycle.StartableList;
import com.rennonex.mvc.ControllerFactory;
import com.ixledor.slots.GameViewFactory;
import com.rennonex.mvc.HandlerScheduler;
import com.rennonex.mvc.Scheduler;
import com.rennonex.mvc.state.StateControllerFactory;
import com.rennonex.mvc.StringResources;
import com.rennonex.mvc.audio.AudioPlayer;
import com.rennonex.mvc.audio.SoundPlayer;
import com.rennonex.mvc.model.ContextStorageProvider;
import com.rennonex.mvc.model.StorageProvider;
import com.rennonex.mvc.list.ItemStateFactory;
import com.rennonex.mvc.callback2.Callback;
import com.rennonex.mvc.prefs.PreferenceStoreAdapter;
import com.rennonex.mvc.state2.StateView;
import com.rennonex.mvc.text.TextProvider;
import com.rennonex.mvc.state.BackListener;
import com.rennonex.mvc.state.BackPressHandler;
import com.rennonex.mvc.BoundsLocator;
import com.rennonex.mvc.ViewBoundsLocator;
import com.rennonex.billing.BillingManager;
import com.rennonex.purchase.credits.CreditPurchaseHandler;
import com.rennonex.k.endpoints.HttpServerUrls;
import com.rennonex.k.endpoints.Papi;
import com.rennonex.k.endpoints.UserEventServerConfig;
import com.rennonex.k.events.EventDispatcher;
import com.rennonex.bonus.BonusEligibility;
import com.rennonex.k.facebook.AbstractFacebookSession;
import com.rennonex.k.facebook.callbacks.AbstractCommand;
import com.rennonex.k.facebook.callbacks.Identifiable;
import com.rennonex.util.counter.EventCounter;
import com.rennonex.util.counter.SimpleEventCounter;
import com.rennonex.core.log.android.AndroidLogger;
import com.rennonex.core.websocket.DefaultWebSocketFactory;
import com.rennonex.core.websocket.WebSocketFactory;
import com.rennonex.core.log.android.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;

public class GameShell extends BaseGameActivity implements ActivityProvider, ActivityListener, Identifiable {
    private AlarmManagerBroadcastReceiver alarmReceiver;
    /**
     * Billing manager, built by getDownloaderService or onCreateActivity; it is fed activity
     * results and pause, resume and destroy events.
     */
    private BillingManager downloaderService;
    private DeviceSession deviceSession;
    private FacebookEventLogger facebookEventLogger;
    private GameSession gameSession;
    private BoundsLocator boundsLocator;
    private AudioPlayer audioPlayer;
    private EventDispatcher eventDispatcher;
    private BackPressHandler backPressHandler;
    private StateControllerFactory stateControllerFactory;
    private ControllerFactory controllerFactory;
    private Scheduler scheduler;
    private PurchaseHandler assetLoader;
    private AbstractFacebookSession facebookSession;
    private LocalPushNotifier localPushNotifier;
    private StartableList startables;
    private NumberSymbols numberSymbols;
    private GameDownloadHandler gameDownloadHandler;
    private WebSocketManager webSocketManager;
    private PullTimer pullTimer;
    private ServerApi serverApi;
    private StringResources stringResources;
    private PreferenceStoreAdapter preferenceStore;
    private GameCacheHandler gameCacheHandler;
    private EventCounter eventCounter;
    private ItemStateFactory itemStateFactory;
    /**
     * Set by onActivitySet, so it stays null until the first create or resume.
     */
    private Activity currentActivity;
    private StorageProvider storageProvider;
    private DeviceInfo deviceInfo;
    private AndroidVersionConfig androidVersionConfig;
    private ExtremePushManager pushManager;
    private ResponseCallback responseCallback;
    private WebSocketFactory socketFactory;
    /**
     * Static so that displayImage can reach it. Each construction overwrites it, and displayImage
     * needs an instance to have been constructed first.
     */
    private static Context appContext;

    /**
     * appContext is assigned first because StringResources and initImageLoader both read it.
     * getPushSubscription runs last, so pushManager is always set once construction ends.
     */
    public GameShell(Context appContext) {
        this.appContext = appContext;
        currentActivity = null;
        stringResources = new StringResources(this.appContext);
        // Its activity is replaced on every resume; getLayout exposes it.
        backPressHandler = new BackPressHandler(R.string.shell_press_back_again_to_exit_app);
        Logger.init(new AndroidLogger());

        initImageLoader();

        IndicatorManager.setIndicator(new IndicatorOverlay());
        StateView.setupViewIds(R.id.states_container, R.id.content, R.id.hierarchy_up);

        // init state root
        getPushSubscription();
    }

    private void initImageLoader() {
        currentScreen = new ImageCacheLoader();
        // Memory and disk caching become the defaults for any display call that passes no options
        // of its own.
        DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        ImageLoaderConfiguration loaderConfig = new ImageLoaderConfiguration.Builder(appContext).defaultDisplayImageOptions(displayOptions).build();
        // Universal Image Loader must be initialized before displayImage is used.
        ImageLoader.getInstance().init(loaderConfig);
    }
    public static void displayImage(String url, ImageView imageView){
        // 7 dp is converted to pixels for this display and used as the corner radius. Options
        // passed here replace the defaults, so caching is switched on again explicitly.
        int pixels = ViewHelper.dpToPixels(7.0F, appContext);
        DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(pixels)).build();
        ImageLoader.getInstance().displayImage(url,imageView,displayOptions);
    }
    /**
     * The constructor already calls this, so after construction the null checks on
     * pushManager in the lifecycle methods always pass.
     */
    @Override
    public PushSubscriptionModel getPushSubscription() {
        if (pushManager == null) {
            pushManager = new ExtremePushManager(this);
        }
        return pushManager;
    }

    @Override
    public BonusBase getSoundManager() {
        if (pullTimer == null) {
            pullTimer = new PullTimer();
        }
        return pullTimer;
    }

    @Override
    public PurchaseHandler getPurchaseHandler() {
        if (assetLoader == null) {
            assetLoader = new PurchaseHandler(this);
        }
        return assetLoader;
    }

    @Override
    public StartableGroup getBus() {
        if (startables == null) {
            startables = new StartableList();
        }
        return startables;
    }

    /**
     * facebookEventLogger is created before the hub so that it is registered as a listener exactly once,
     * when the hub is first built. onActivitySet casts the result to AnalyticsHub, so this must
     * keep returning that type.
     */
    @Override
    public EventDispatcher getEventDispatcher() {
        if (facebookEventLogger == null) {
            facebookEventLogger = new FacebookEventLogger();
        }
        if (eventDispatcher == null) {
            eventDispatcher = new AnalyticsHub();
            eventDispatcher.addListener(facebookEventLogger);
        }
        return eventDispatcher;
    }

    @Override
    public DeviceSession getDeviceSession() {
        if (deviceSession == null) {
            deviceSession = new DeviceSession();
        }
        return deviceSession;
    }

    @Override
    public Activity getActivity() {
        // Null before the first onActivitySet.
        return currentActivity;
    }

    @Override
    public AnimationHost getAnimator() {
        // Needs an attached activity whose layout holds the globalAnimation view; that view is
        // cast to AnimationHost.
        return (AnimationHost) currentActivity.findViewById(R.id.globalAnimation);
    }

    @Override
    public String getIdentifier() {
        return ModelRegistry.getSession().getShopCurrency();
    }

    @Override
    public int getVersion() {
        int assetVersion = 0;
        try {
            // Reads the integer AssetVersion entry from the application's manifest meta-data;
            // Bundle.getInt yields 0 when the key is absent.
            ApplicationInfo info = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(),
                    PackageManager.GET_META_DATA);
            assetVersion = info.metaData.getInt("AssetVersion");
        } catch (PackageManager.NameNotFoundException e) {
            Logger.info("ERROR READING ASSET VERSION");
            // A missing own package is logged and then rethrown as an unchecked exception.
            throw new IllegalArgumentException();
        }
        return assetVersion;
    }

    @Override
    public AbstractFacebookSession getFacebookSession() {
        if (facebookSession == null) {
            // Built once with the shared scheduler. Only this getter assigns the field, so the
            // FacebookConnector casts in the lifecycle methods hold and their null checks always
            // pass.
            facebookSession = new FacebookConnector(getScheduler());
            facebookSession.setListener(new FacebookErrorHandler());
        }
        return facebookSession;
    }

    public void onActivityResultHandler(int requestCode, int resultCode, Intent data) {
        // Facebook receives the result first; the billing manager receives it only if it has been
        // built.
        if (getFacebookSession() != null) {
            ((FacebookConnector) getFacebookSession()).onActivityResult(requestCode, resultCode, data);
        }
        if (downloaderService != null) {
            downloaderService.handleActivityResult(requestCode, resultCode, data);
        }
    }

    public void onStartActivity(Activity activity) {
        if (pushManager != null) {
            // The push session is started before an update is requested.
            pushManager.startSession(activity);
            pushManager.update();
        }
    }

    public void onCreateActivity(Activity activity, Bundle state) {
        // The activity is recorded first, so the analytics hub and later getActivity calls see it
        // before the other services are told.
        onActivitySet(activity);
        if (getFacebookSession() != null) {
            ((FacebookConnector) getFacebookSession()).onCreate(activity, state);
        }
        // On the first create this builds the billing manager, which also builds the server API
        // and device info through getDownloaderService; the next check then always passes.
        if (downloaderService == null) {
            getDownloaderService();
        }
        if (downloaderService != null) {
            downloaderService.attachActivity(activity);
        }
        // Acts only if getPackageStore has already built the handler, whose stopDownloads cancels
        // all downloads.
        if (gameDownloadHandler != null) {
            gameDownloadHandler.stopDownloads();
        }
        if (pushManager != null) {
            pushManager.initialize(activity);
        }
    }

    public void saveState(Bundle outState) {
    }

    @Override
    public void clearCachedImage(final String imageUrl) {
        // Takes the disk-cache file for the current user's photo URL and deletes it if present,
        // then drops the same URL from the memory cache so the next display loads it again.
        File imageFile = ImageLoader.getInstance().getDiskCache().get(ModelRegistry.getUser().getPhotoUrl());
        if (imageFile.exists()) {
            imageFile.delete();
        }
        MemoryCacheUtils.removeFromCache(ModelRegistry.getUser().getPhotoUrl(), ImageLoader.getInstance().getMemoryCache());
    }

    @Override
    public void showErrorDialog(String title, String message, String okButtonLabel, Runnable okListener) {
        // setCancelable(false) keeps back presses from dismissing the dialog, and the fragment
        // manager of the attached activity shows it.
        ErrorDialogFragment dialog = new ErrorDialogFragment();
        dialog.setOnOkListener(okListener);
        Bundle args = new Bundle();
        // The texts travel in the argument bundle under the keys title, message and ok.
        args.putString("title", title);
        args.putString("message", message);
        args.putString("ok", okButtonLabel);
        dialog.setArguments(args);
        dialog.setCancelable(false);
        dialog.show(getActivity().getFragmentManager(), "tag");
    }

    /**
     * Opens the url in the app that handles it, from the attached activity.
     */
    @Override
    public void openUrl(String url) {
        getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public Callback getCallback() {
        if (preferenceStore == null) {
            preferenceStore = new PreferenceStoreAdapter(appContext);
        }
        return preferenceStore;
    }

    public void onResumeActivity(Activity activity) {
        active = false;
        onActivitySet(activity);
        // The web socket connects only when BonusManager reports a user name; onPauseActivity
        // disconnects it again.
        if (BonusManager.hasUserName()) {
            getWebSocketManager().connectWebSocket();
        }
        // Refreshes the Facebook token against the resumed activity.
        if (getFacebookSession() != null) {
            ((FacebookConnector) getFacebookSession()).refreshToken(activity);
        }
        if (downloaderService != null) {
            downloaderService.onResume(activity);
        }
        // Acts only once getPackageStore has built the handler.
        if (gameDownloadHandler != null) {
            gameDownloadHandler.resumeDownloads();
        }
        // Back-press handling follows the activity that is now in front.
        backPressHandler.setActivity(activity);
        if (pushManager != null) {
            pushManager.resumeSession(activity);
        }
    }

    @Override
    public void scheduleNotification(String localPayload) {
        // The receiver is created on first use. Scheduling uses the current activity's application
        // context, so an activity must be attached.
        if (alarmReceiver == null) {
            alarmReceiver = new AlarmManagerBroadcastReceiver();
        }
        alarmReceiver.scheduleNotification(getActivity().getApplicationContext(), localPayload);
    }

    @Override
    public StorageProvider getModel() {
        if (storageProvider == null) {
            storageProvider = new ContextStorageProvider(appContext);
        }
        return storageProvider;
    }

    @Override
    public String localize(String text) {
        // Returns the text as reformatted by MiscUtils.formatJson.
        text = MiscUtils.formatJson(text);
        return text;
    }

    @Override
    public void onActivitySet(Activity activity) {
        // Each create or resume replaces the recorded activity and passes it on to the analytics
        // hub.
        currentActivity = activity;
        ((AnalyticsHub) getEventDispatcher()).propagateActivity(activity);
    }

    @Override
    public StateControllerFactory getView() {
        if (stateControllerFactory == null) {
            stateControllerFactory = new StateViewFactory(this);
        }
        return stateControllerFactory;
    }

    @Override
    public ControllerFactory getFactory() {
        if (controllerFactory == null) {
            controllerFactory = new GameViewFactory(this);
        }
        return controllerFactory;
    }

    @Override
    public BackListener getLayout() {
        return backPressHandler;
    }

    @Override
    public BoundsLocator getBoundsLocator() {
        if (boundsLocator == null) {
            boundsLocator = new ViewBoundsLocator(this);
        }
        return boundsLocator;
    }

    @Override
    public AudioPlayer getAudioPlayer() {
        if (audioPlayer == null) {
            audioPlayer = new SoundPlayer(appContext, new SoundLoader(appContext), getSettingsSource());
        }
        return audioPlayer;
    }

    @Override
    public ItemStateFactory getList() {
        if (itemStateFactory == null) {
            itemStateFactory = new ListItemViewFactory(this);
        }
        return itemStateFactory;
    }

    @Override
    public GameSession getSession() {
        if (gameSession == null) {
            gameSession = new SlotAppletAdapter(this);
        }
        return gameSession;
    }

    @Override
    public Scheduler getScheduler() {
        if (scheduler == null) {
            // One HandlerScheduler on the application context is shared through this getter by the
            // Facebook session, the server API, the download handler and setLoading.
            scheduler = new HandlerScheduler(appContext);
        }
        return scheduler;
    }

    @Override
    public AbstractCommand getDownloaderService() {
        if (downloaderService == null) {
            // The first call also builds the server API through getServerApi, and the same cached
            // PurchaseHandler fills two parameters.
            downloaderService = new BillingManager(appContext,
                    new CreditPurchaseHandler(getServerApi(), this), getPurchaseHandler(),
                    getPurchaseHandler(), DefaultCallbacks.getInstance());
        }
        return downloaderService;
    }

    public void onPauseActivity() {
        active = true;
        // Disconnects only a manager that already exists, whereas onDestroyActivity goes through
        // the getter.
        if (webSocketManager != null) {
            webSocketManager.disconnectWebSocket();
        }
        if (downloaderService != null) {
            downloaderService.onPause();
        }
        // Acts only once the handler exists.
        if (gameDownloadHandler != null) {
            gameDownloadHandler.pauseDownloads();
        }
        if (pushManager != null) {
            // Pauses the push session for the recorded activity.
            pushManager.pauseSession(getActivity());
        }
    }

    public void onStopActivity() {
        if (pushManager != null) {
            pushManager.stopSession(getActivity());
        }
    }

    public void onDestroyActivity() {
        if (getFacebookSession() != null) {
            ((FacebookConnector) getFacebookSession()).onDestroy();
        }
        if (downloaderService != null) {
            downloaderService.dispose();
        }
        if (gameDownloadHandler != null) {
            // release disconnects the download controller and unregisters the handler from the
            // bus.
            gameDownloadHandler.release();
        }
        if (pushManager != null) {
            pushManager.destroySession(getActivity());
        }
        // The getter builds a manager if none exists, so this null check always passes.
        WebSocketManager cloisterManager = getWebSocketManager();
        if (cloisterManager != null) {
            cloisterManager.disconnectWebSocket();
        }
    }

    @Override
    public BonusEligibility getBonusEligibility() {
        if (localPushNotifier == null) {
            localPushNotifier = new LocalPushNotifier(appContext);
        }
        return localPushNotifier;
    }

    @Override
    public ServerApi getServerApi() {
        if (serverApi == null) {
            // The installation id, device model, OS version and app version string are logged,
            // then passed to ServerApi with the fixed platform name android, a new
            // HttpRequestFactory and the shared scheduler.
            String deviceId = getDeviceInfo().getInstallationId();
            Logger.info("[PAPI] - Device ID - " + deviceId);
            Logger.info("[PAPI] - Device Model - " + getDeviceInfo().getDeviceModel());
            Logger.info("[PAPI] - Device OS Version - " + getDeviceInfo().getOsVersion());
            Logger.info("[PAPI] - Device App Version (installed) - " + ModelRegistry.getSession().getAppVersion());
            serverApi = new ServerApi(Papi.getPapiMode(),
                    new HttpServerUrls(), deviceId,
                    "android", getDeviceInfo().getDeviceModel(),
                    getDeviceInfo().getOsVersion(), ModelRegistry.getSession().getAppVersionString(),
                    new SessionUserIdProvider(), new HttpRequestFactory(true), GtcApp.getInstance(),
                    getScheduler());
        }
        return serverApi;
    }

    @Override
    public ResponseCallback getResponseCallback() {
        if (responseCallback == null) {
            responseCallback = new ResponseHandler();
        }
        return responseCallback;
    }

    @Override
    public TextProvider getStrings() {
        return stringResources;
    }

    @Override
    public PackageStore getPackageStore() {
        if (gameDownloadHandler == null) {
            // The handler is built with the shared bus, so it registers itself there, and then
            // verify runs for two fixed game ids. Its item table is still empty at this point, so
            // verify only clears those packages.
            gameDownloadHandler = new GameDownloadHandler(appContext, this, getBus(),
                    getScheduler());
            gameDownloadHandler.verify("marilynredcarpet");
            gameDownloadHandler.verify("hollywoodstar");
        }
        return gameDownloadHandler;
    }

    @Override
    public GameCacheHandler getGameCacheHandler() {
        if (gameCacheHandler == null) {
            gameCacheHandler = new GameCacheHandler();
        }
        return gameCacheHandler;
    }

    @Override
    public String getLocalizedString(String bIdentifier) {
        String localizedText = null;

        // bIdentifier is treated as a URL and fetched on a separate thread, but join blocks the
        // caller until that thread ends, so this call waits for the network.
        UrlTextFetcher fetcher = new UrlTextFetcher(bIdentifier);
        Thread thread = new Thread(fetcher);
        thread.start();
        try {
            // join also makes the worker's write to text visible here.
            thread.join();
            localizedText = fetcher.text;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return localizedText;
    }

    private class UrlTextFetcher implements Runnable {
        private final String url;
        public String text;

        private UrlTextFetcher(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            try {
                // Only the first line of the response is kept, without its line terminator. Any
                // failure, a malformed URL included, leaves text null, and an empty response also
                // gives null.
                URL myurl = new URL(url);
                BufferedReader in = new BufferedReader(new InputStreamReader(myurl.openStream()));
                try {
                    text = in.readLine();
                } finally {
                    // Closing in finally releases the stream even when readLine throws.
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                text = null;
            }
        }
    }

    @Override
    public DeviceInfoSource getDeviceInfo() {
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo(appContext);
        }
        return deviceInfo;
    }

    @Override
    public WebSocketManager getWebSocketManager() {
        if (webSocketManager == null) {
            webSocketManager = new WebSocketManager(0,
                    new UserEventServerConfig());
        }
        return webSocketManager;
    }

    @Override
    public WebSocketFactory getWebSocketFactory() {
        if (socketFactory == null) {
            socketFactory = new DefaultWebSocketFactory(new Object());
        }
        return socketFactory;
    }

    @Override
    public EventCounter getEventCounter() {
        if (eventCounter == null) {
            eventCounter = new SimpleEventCounter(new Object());
        }
        return eventCounter;
    }

    @Override
    public DurationFormatter getDurationFormatter() {
        if (numberSymbols == null) {
            numberSymbols = new NumberSymbols();
        }
        return numberSymbols;
    }

    @Override
    public BonusInfo getBonusInfo() {
        if (androidVersionConfig == null) {
            androidVersionConfig = new AndroidVersionConfig();
        }
        return androidVersionConfig;
    }

}

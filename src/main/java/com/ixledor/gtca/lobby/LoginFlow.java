/*
 * Drives login: it starts a Facebook login, pushes the login or account screens, or reuses an
 * existing account. startLogin stores the callback, and loggedIn and loginPending record progress,
 * so a repeated mode-0 call neither authenticates twice nor waits once login is done. A retryView
 * command unloads the user, syncs equipment and then sends one batch of requests for credits,
 * bonuses, promotions, games and features. The features response marks the login complete and
 * calls the stored callback's onHide. Reconnect commands reconnect the web socket, and account
 * switch messages push the account state.
 */
package com.ixledor.gtca.lobby;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.slots.DialogService;
import com.ixledor.slots.GtcApp;
import com.ixledor.slots.UniqueIds;
import com.ixledor.gtca.bonus.BonusManager;
import com.ixledor.gtca.bonus.LinkCampaign;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.screens.AccountSwitchState;
import com.ixledor.gtca.websocket.DefaultCallbacks;
import com.ixledor.gtca.websocket.ResponseHandler;
import com.ixledor.gtca.websocket.ServerApi;
import com.rennonex.k.endpoints.Papi;
import com.rennonex.api.response.BonusInfo;
import com.rennonex.api.response.BonusesGetResponse;
import com.rennonex.api.response.GameFeatureGetResponse;
import com.rennonex.api.response.GameInfo;
import com.rennonex.api.response.GameListGetResponse;
import com.rennonex.api.response.ProfileResponse;
import com.rennonex.api.response.PromotionGetResponse;
import com.rennonex.core2.ErrorState;
import com.rennonex.core.log.android.Logger;
import com.rennonex.http.ParsedResponse;
import com.rennonex.http.ResponseCallback;
import com.rennonex.mvc.state3.AppCommand;
import com.rennonex.mvc.state3.FlagState;
import com.rennonex.mvc.state.StateListener;
import com.rennonex.mvc.state.StateMachine;

/**
 * Flow control for the login scenarios.
 */
public class LoginFlow implements StateListener {

    /**
     * Set by the game features response and cleared only by resetState.
     */
    private boolean loggedIn;
    /**
     * Set by authenticateExisting while not logged in and cleared with the features response, so
     * mode 0 of startLogin does not authenticate again in between.
     */
    private boolean loginPending;
    private BaseGameActivity gameContext;
    /**
     * Callback from the latest startLogin call. A later call replaces it, so only the latest
     * callback receives onHide.
     */
    private Updatable listener;
    private StateMachine mediator;

    /**
     * Registers the flow as listener of the state machine.
     */
    public LoginFlow(BaseGameActivity activity, StateMachine machine) {
        mediator = machine;
        gameContext = activity;
        // Registering as a listener is what routes retry, reconnect and account switch events to
        // onEvent.
        mediator.addListener(this);
    }

    /**
     * Internal login steps.
     */
    private void runLoginSteps(boolean loadGames) {
        // All steps are queued between startBatch and endBatch, with the game features request
        // last; its response is where login is marked complete.
        ServerApi api = gameContext.getServerApi();
        api.startBatch();

        // The unknown-user check runs only when loadGames is true, which loadAfterStartup passes
        // when the session holds no game session.
        if (loadGames) {
            handleUnknownUser();
        }

        refreshFacebookState();
        LinkCampaign.processLinkCampaign(false);
        claimInboxGift();
        clearCallbacks();
        fetchGameList();
        loadUserInfo();
        onLoginResponse();

        api.endBatch();
    }

    /**
     * Reloads the user data and runs the login steps afterwards.
     */
    private void loadAfterStartup() {
        ServerApi api = gameContext.getServerApi();
        ModelRegistry.getUser().getUserId();
        // The user model is unloaded before syncEquipment, and the login steps run only from its
        // completion runnable.
        ModelRegistry.getUser().unload();
        api.syncEquipment(new Runnable() {

            @Override
            public void run() {
                GameInfo promotions = ModelRegistry.getSession().getGameSession();
                runLoginSteps(promotions == null);
            }
        });
    }

    /**
     * Requests bonus data without callbacks.
     */
    private void clearCallbacks() {
        // Bonus state is requested with null callbacks, so no response handling happens in this
        // class.
        ServerApi api = gameContext.getServerApi();
        api.claimTimedBonus(null);
        api.loadDailyBonus(null);
        api.loadTimedBonus();
    }

    /**
     * Fetch best promotions and timed bonus data.
     */
    private void loadUserInfo() {
        gameContext.getServerApi().getBestPromotions(new ResponseCallback() {

            @Override
            public void onResponse(ParsedResponse response, ErrorState error) {
                // The response is used only when handleCommonError returns true and the result code
                // is 0. The cast assumes the promotions request yields a PromotionGetResponse.
                if (ResponseHandler.handleCommonError(response) && response.resultCode == 0) {
                    // The current screen of the app context serves as the dialog service for the
                    // timed bonus handling.
                    DialogService dialogs = GtcApp.getInstance().getContext().getCurrentScreen();
                    PromotionGetResponse promotionResponse = (PromotionGetResponse) response;
                    com.ixledor.gtca.deeplink.ResponseHandler.applyTimedBonus(promotionResponse, dialogs);
                }
            }
        }, DefaultCallbacks.getInstance());
    }

    /**
     * Requests the game features and completes the login.
     */
    private void onLoginResponse() {
        gameContext.getServerApi().getGameFeatures(new ResponseCallback() {

            @Override
            public void onResponse(ParsedResponse response, ErrorState error) {
                if (ResponseHandler.handleCommonError(response)) {
                    if (response.resultCode == 0) {
                        GameFeatureGetResponse gamelistResponse = (GameFeatureGetResponse) response;
                        com.ixledor.gtca.deeplink.ResponseHandler.applyGameList(gamelistResponse);
                    } else {
                        ResponseHandler.showErrorDialog(response);
                    }
                }
                // Completion runs even when handleCommonError returns false or the result code is
                // non-zero. A failed features request therefore still ends the login, hides the
                // callback and sets loggedIn.
                Logger.info(" [LOGINFLOW] Login complete!");
                if (listener != null) {
                    listener.onHide();
                }
                loggedIn = true;
                loginPending = false;
            }
        }, DefaultCallbacks.getInstance());
    }

    /**
     * Refreshes the linked Facebook profile.
     */
    private void refreshFacebookState() {
        // The profile refresh is sent only while BonusManager.isOpen holds, and its response is
        // ignored by the empty callback.
        if (BonusManager.isOpen()) {
            gameContext.getServerApi().refreshFacebookProfile(new ResponseCallback() {

                @Override
                public void onResponse(ParsedResponse response, ErrorState error) {
                }
            }, DefaultCallbacks.getInstance());
        }
    }

    /**
     * Claim Facebook account link gift, if applicable.
     */
    private void claimInboxGift() {
        // A null or empty Facebook id counts as a guest, and guests get no connect bonus request.
        boolean isGuest = ModelRegistry.getUser().getFacebookId() == null || ModelRegistry.getUser().getFacebookId().length() == 0;
        boolean linkingAllowed = BonusManager.isOpen();
        if (!isGuest && linkingAllowed) {
            gameContext.getServerApi().awardFacebookConnectBonus(ModelRegistry.getUser().getUserId(),
                    new ResponseCallback() {

                        @Override
                        public void onResponse(ParsedResponse response, ErrorState error) {
                            if (ResponseHandler.handleCommonError(response)) {
                                if (response.resultCode == 0) {
                                    BonusesGetResponse bonusResponse = (BonusesGetResponse) response;
                                    // The first bonus of the response is stored in the Facebook
                                    // bonus model before the bonus view is shown.
                                    BonusInfo bonusInfo = bonusResponse.bonuses.get(0);
                                    ModelRegistry.getFacebookBonus().saveFacebookBonus(bonusInfo.id, bonusInfo.credits,
                                            bonusInfo.label, bonusInfo.description);
                                    ResponseHandler.showView(ResponseHandler.bonusView);
                                }
                            }
                        }
                    }, DefaultCallbacks.getInstance());
        }
    }

    /**
     * Request list of available games from Papi.
     */
    private void fetchGameList() {
        gameContext.getServerApi().getGames("mobile", new ResponseCallback() {

            @Override
            public void onResponse(ParsedResponse response, ErrorState error) {
                if (ResponseHandler.handleCommonError(response)) {
                    if (response.resultCode == 0) {
                        GameListGetResponse gamelistResponse = (GameListGetResponse) response;
                        // A false result from applyPromotions shows an error message, while a
                        // non-zero result code shows the error dialog instead.
                        boolean result = com.ixledor.gtca.deeplink.ResponseHandler.applyPromotions(gamelistResponse);
                        if (!result) {
                            ResponseHandler.showErrorMessage("Gamelist Get response is null");
                        }
                    } else {
                        ResponseHandler.showErrorDialog(response);
                    }
                }
            }
        }, DefaultCallbacks.getInstance());
    }

    /**
     * Registers the user if the server reports it as unknown.
     */
    private void handleUnknownUser() {
        final Papi papi = gameContext.getServerApi();
        papi.synchronizeCredits(new ResponseCallback() {

            @Override
            public void onResponse(final ParsedResponse response, ErrorState error) {
                // Only responses without a server error code are cast to ProfileResponse. The
                // error message "nrgs_unknown_user" then triggers user registration, and a
                // non-zero result of that shows an error dialog.
                if (!Papi.isServerErrorCode(response.resultCode)) {
                    ProfileResponse profile = (ProfileResponse) response;
                    if (profile.errorMessage.equals("nrgs_unknown_user")) {
                        papi.registerNrgsUser(new ResponseCallback() {

                            @Override
                            public void onResponse(ParsedResponse response, ErrorState error) {
                                if (response.resultCode != 0) {
                                    ResponseHandler.showErrorDialog(response);
                                }
                            }
                        }, DefaultCallbacks.getInstance());
                    }
                }
            }
        }, DefaultCallbacks.getInstance());
    }

    /**
     * Perform user authentication against existing credentials.
     */
    public void authenticateExisting() {
        // Without points nothing happens, and loginPending keeps its value.
        if (BonusManager.hasPoints()) {
            // Prepare for completion.
            if (!loggedIn) {
                loginPending = true;
            }

            // Register either guest or facebook, depending on available data.
            String userId = ModelRegistry.getUser().getFacebookId();
            String userToken = gameContext.getFacebookSession().getToken();

            // The Facebook route needs both a non-empty id and a non-empty token. A stored id with
            // a missing token falls back to a guest session keyed by the installation id.
            if (userId != null && userId.length() > 0 && userToken != null && userToken.length() > 0) {
                ModelRegistry.getUser().setFacebookToken(userToken);
                Logger.info("[LOGINFLOW] authenticate existing user -> FB user");
                gameContext.getServerApi().registerDevice(userId, userToken, gameContext.getDeviceInfo().getInstallationId());
            } else {
                Logger.info("[LOGINFLOW] authenticate existing user -> guest");
                gameContext.getServerApi().createDeviceSession(gameContext.getDeviceInfo().getInstallationId(),
                        gameContext.getResponseCallback(), DefaultCallbacks.getInstance());
            }
        }
    }

    /**
     * Start login flow, as per mode.
     * Mode 0 logs in an existing user or opens the account flow, modes 1 and 3 open the
     * login state (3 asking for the friends permission), mode 2 starts a Facebook login.
     */
    public void startLogin(int mode, Updatable callback) {
        Logger.info("[LOGINFLOW] start login");

        listener = callback;

        // Modes 3 and 1 both push state 1200, and only mode 3 passes the permission data. Mode 2
        // starts a Facebook login. Any other mode throws.
        if (mode == 3) {
            mediator.push(1200, "ask_friends_permission");
        } else if (mode == 1) {
            mediator.push(1200, null);
        } else if (mode == 0) {
            if (BonusManager.hasPoints()) {
                // Authentication starts only when login is neither pending nor done. If already
                // logged in, onHide is called at once; otherwise it comes later from the features
                // response.
                if (!loginPending && !loggedIn) {
                    authenticateExisting();
                }

                if (loggedIn) {
                    Logger.info(" [LOGINFLOW] Existing user -> login already complete.");
                    listener.onHide();
                } else {
                    Logger.info(" [LOGINFLOW] Existing user -> wait for completion.");
                }
            } else {
                Logger.info(" [LOGINFLOW] Facebook or Guest Account Login Flow");
                // Without points, state 6 is pushed for the Facebook or guest account choice.
                mediator.push(6, null);
            }
        } else if (mode == 2) {
            gameContext.getFacebookSession().requestLogin();
        } else {
            throw new IllegalArgumentException("illegal login flow mode");
        }
    }

    @Override
    public void onEvent(FlagState status) {
        if (status instanceof AppCommand) {
            AppCommand event = (AppCommand) status;
            if (event.command == ResponseHandler.retryView) {
                // Reloads the user and reruns the login steps.
                loadAfterStartup();
            } else if (event.command == UniqueIds.RECONNECTED || event.command == UniqueIds.reconnectId) {
                // Back from the disconnected state or from a login elsewhere: the user-event socket
                // connects and logs the user in again.
                gameContext.getWebSocketManager().connectWebSocket();
            }
        } else if (status instanceof AccountSwitchState.AccountSwitchMessage) {
            // An account switch pushes state 28 with the message's pending data.
            mediator.push(28, AccountSwitchState.AccountSwitchMessage.getPendingData());
        }
    }

    /**
     * Reset login flow instance to its life cycle start.
     */
    public void resetState() {
        // Clearing both flags lets the next mode-0 startLogin authenticate again.
        loggedIn = false;
        loginPending = false;
    }

    /**
     * Shared event instance.
     */
    public static class LoginEvent extends FlagState {

        private static LoginEvent instance;

        /**
         * Lazily creates one shared instance and calls disable on it for every caller, so each
         * caller gets the same object in the state that disable sets.
         */
        public static LoginEvent getInstance() {
            if (instance == null) {
                instance = new LoginEvent();
            }
            instance.disable();
            return instance;
        }
    }
}

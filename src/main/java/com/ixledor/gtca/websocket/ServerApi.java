/*
 * Extends the Papi client with the app's request flows. Each public method sends one or more
 * server calls and handles the replies in anonymous callbacks. Most callbacks first pass the reply
 * through ResponseHandler.handleCommonError and act only when it returns true. They then read
 * resultCode, where 0 means success, and update ModelRegistry models, dispatch a cached view
 * AppCommand, or show an error dialog. Several methods group their calls between startBatch and
 * endBatch. Most pass DefaultCallbacks as the request listener, which shows and hides the loading
 * indicator; calls that pass null do not use it.
 */
package com.ixledor.gtca.websocket;

import com.ixledor.slots.GtcApp;
import com.ixledor.slots.UniqueIds;
import com.ixledor.gtca.bonus.LinkCampaign;
import com.ixledor.gtca.deeplink.Game;
import com.ixledor.gtca.deeplink.IdsRequest;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.rennonex.bonus.BonusEligibility;
import com.rennonex.k.endpoints.DeviceFlags;
import com.rennonex.k.endpoints.Papi;
import com.rennonex.k.endpoints.ServerUrlSource;
import com.rennonex.api.response.ActiveGameSession;
import com.rennonex.api.response.ActiveGameSessionsGetResponse;
import com.rennonex.api.response.ApplicationResponse;
import com.rennonex.api.response.BonusInfo;
import com.rennonex.api.response.BonusesGetResponse;
import com.rennonex.api.response.GameFeatureGetResponse;
import com.rennonex.api.response.GameInfo;
import com.rennonex.api.response.PapiResponse;
import com.rennonex.api.response.ProfileResponse;
import com.rennonex.core2.ErrorState;
import com.rennonex.core.log.android.Logger;
import com.rennonex.http.AbstractRequestFactory;
import com.rennonex.http.ErrorMessageProvider;
import com.rennonex.http.ParsedResponse;
import com.rennonex.http.RequestResult;
import com.rennonex.http.ResponseCallback;
import com.rennonex.mvc.Scheduler;
import com.rennonex.mvc.state3.AppCommand;
import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.text.TextProvider;

import java.util.Vector;

public class ServerApi extends Papi {
    /**
     * Merges the device with the account and, in the same batch, reloads the profile ids. On
     * success it runs the authentication handling with websocket forwarding and then switches to
     * retryView.
     */
    public void refresh() {
        startBatch();
        mergeDevice(new ResponseCallback() {
            @Override
            public void onResponse(ParsedResponse parsedResponse, ErrorState errorState) {
                if (ResponseHandler.handleCommonError(parsedResponse)) {
                    if (parsedResponse.resultCode == 0) {
                        ResponseHandler.handleResponse(parsedResponse, true);
                        GtcApp.getInstance().getStateManager().dispatchEvent(AppCommand.getCached(ResponseHandler.retryView));
                    } else if (parsedResponse.resultCode == 403 && "too_many_devices".equals(((PapiResponse) parsedResponse).errorMessage)) {
                        // Only when the current state id is 6 is the user fully signed out
                        // (Facebook logout, token cleared, cache cleared) before the dialog
                        // appears.
                        if (GtcApp.getInstance().getStateManager().getCurrent().getId() == 6) {
                            GtcApp.getInstance().getContext().getFacebookSession().requestLogout();
                            ModelRegistry.getUser().setPlatogoToken((String) null);
                            GtcApp.getInstance().clearCache();
                        }
                        TextProvider strings = GtcApp.getInstance().getContext().getStrings();
                        // The final Runnable passed to the dialog switches the app to
                        // tooManyDevicesView.
                        GtcApp.getInstance().getContext().showErrorDialog(strings.translateKey("gtca_error_title"), strings.translateKey("gtca_error_too_many_devices"), null, new Runnable() {
                            @Override
                            public void run() {
                                ResponseHandler.showView(UniqueIds.tooManyDevicesView);
                            }
                        });
                    } else {
                        ResponseHandler.showErrorDialog(parsedResponse);
                    }
                }
            }
        }, DefaultCallbacks.getInstance());
        loadProfileIds();
        endBatch();
    }

    // Retries on a "bad_gateway" response up to the given number of times.
    private void retryPost(final String deviceId, final String facebookUserId, final String sessionData, final int times) {
        // times counts the attempts left, not the total. With 2, a "bad_gateway" 502 is retried
        // with 1, then with 0, and on the third such failure the translated bad-gateway message is
        // shown. That makes at most three requests.
        createFacebookSession(deviceId, facebookUserId, sessionData, new ResponseCallback() {
            @Override
            public void onResponse(ParsedResponse response, ErrorState error) {
                // A 502 is checked before handleCommonError, so a bad gateway can be retried
                // instead of being treated as a common server error.
                if (response.resultCode == 502) {
                    if ((response instanceof PapiResponse) && ((PapiResponse) response).errorMessage.equals("bad_gateway")) {
                        if (times > 0) {
                            retryPost(deviceId, facebookUserId, sessionData, times - 1);
                        } else {
                            ResponseHandler.showErrorMessage(GtcApp.getInstance().getContext().getStrings().translateKey("gtca_facebook_bad_gateway"));
                        }
                    } else {
                        Logger.info("[PAPI] Should never get here. 502 received but papiErrorType invalid.");
                        ResponseHandler.showErrorDialog(response);
                    }
                } else if (ResponseHandler.handleCommonError(response)) {
                    if (response.resultCode == 0) {
                        ResponseHandler.handleResponse(response, true);
                    } else {
                        ResponseHandler.showErrorDialog(response);
                    }
                }
            }
        }, DefaultCallbacks.getInstance());
    }

    /**
     * Re-requests the credit sync after any nonzero result that handleCommonError lets through,
     * until times reaches 0. Codes that handleCommonError consumes stop the retries at once.
     */
    public void syncWithRetry(final int times) {
        synchronizeCredits(new ResponseCallback() {
            @Override
            public void onResponse(ParsedResponse response, ErrorState error) {
                if (ResponseHandler.handleCommonError(response)) {
                    if (response.resultCode == 0) {
                        ProfileResponse parsed = (ProfileResponse) response;
                        // The XP value already held in the model is passed on alongside the level
                        // and credits from the reply.
                        Integer credits = ModelRegistry.getUser().getXp();
                        com.ixledor.gtca.deeplink.ResponseHandler.saveUserData(parsed.userInfo.levelId, credits, parsed.userInfo.credits);
                        return;
                    }
                    if (times > 0) {
                        syncWithRetry(times - 1);
                    }
                }
            }
        }, DefaultCallbacks.getInstance());
    }

    /**
     * Starts the Facebook session request, with its own bad-gateway retries, and the device
     * connection with the session data inside one batch.
     */
    public void registerDevice(String userName, String facebookUserId, String sessionData) {
        startBatch();
        retryPost(userName, facebookUserId, sessionData, 2);
        connectDeviceWithSession(sessionData, new ResponseCallback() {
            @Override
            public void onResponse(ParsedResponse parsedResponse, ErrorState errorState) {
                if (ResponseHandler.handleCommonError(parsedResponse)) {
                    // handleResponse runs for every reply that handleCommonError lets through,
                    // whatever its result code, but the switch to retryView happens only on 0.
                    ResponseHandler.handleResponse(parsedResponse, true);
                    if (parsedResponse.resultCode == 0) {
                        GtcApp.getInstance().getStateManager().dispatchEvent(AppCommand.getCached(ResponseHandler.retryView));
                    }
                }
            }
        }, DefaultCallbacks.getInstance());
        endBatch();
    }

    /**
     * Merges the Facebook profile into the account, and on success applies the authentication
     * reply and switches to retryView. Unlike refresh, a too-many-devices refusal here never signs
     * the user out.
     */
    public void transferDevice(String userName, String facebookUserId, String sessionData) {
        mergeFacebookProfile(userName, facebookUserId, new ResponseCallback() {
            @Override
            public void onResponse(ParsedResponse response, ErrorState error) {
                if (ResponseHandler.handleCommonError(response)) {
                    if (response.resultCode == 0) {
                        ResponseHandler.handleResponse(response, true);
                        GtcApp.getInstance().getStateManager().dispatchEvent(AppCommand.getCached(ResponseHandler.retryView));
                    } else if (response.resultCode == 403 && "too_many_devices".equals(((PapiResponse) response).errorMessage)) {
                        TextProvider strings = GtcApp.getInstance().getContext().getStrings();
                        GtcApp.getInstance().getContext().showErrorDialog(strings.translateKey("gtca_error_title"), strings.translateKey("gtca_error_too_many_devices"), null, new Runnable() {
                            @Override
                            public void run() {
                                ResponseHandler.showView(UniqueIds.tooManyDevicesView);
                            }
                        });
                    } else {
                        ResponseHandler.showErrorDialog(response);
                    }
                }
            }
        }, DefaultCallbacks.getInstance());
    }

    /**
     * Sends the same Facebook session request as registerDevice, with bad-gateway retries, but
     * then calls the callback-only connectDevice overload from Papi instead of connecting with the
     * session data.
     */
    public void connectDevice(String userName, String facebookUserId, String sessionData) {
        startBatch();
        retryPost(userName, facebookUserId, sessionData, 2);
        connectDevice(new ResponseCallback() {
            @Override
            public void onResponse(ParsedResponse response, ErrorState error) {
                if (ResponseHandler.handleCommonError(response)) {
                    ResponseHandler.handleResponse(response, true);
                    if (response.resultCode == 0) {
                        GtcApp.getInstance().getStateManager().dispatchEvent(AppCommand.getCached(ResponseHandler.retryView));
                        // After a successful connect, the session model reloads; this happens only
                        // on result 0.
                        ModelRegistry.getSession().load();
                    }
                }
            }
        }, DefaultCallbacks.getInstance());
        endBatch();
    }

    /**
     * Copies the user id, current level and balance from the profile reply into the models. It
     * passes a null listener, so this request uses no DefaultCallbacks indicator.
     */
    public void loadProfileIds() {
        getMe(new ResponseCallback() {
            @Override
            public void onResponse(ParsedResponse response, ErrorState error) {
                if (ResponseHandler.handleCommonError(response)) {
                    ProfileResponse profileResponse = (ProfileResponse) response;
                    if (profileResponse.resultCode == 0) {
                        ModelRegistry.getUser().setUserId(profileResponse.userInfo.userId);
                        ModelRegistry.getLevel().setCurrentLevel(profileResponse.userInfo.levelId);
                        ModelRegistry.getUser().setBalance(profileResponse.userInfo.credits);
                    }
                }
            }
        }, null);
    }

    /**
     * Fetches the app settings and the conditional settings in one batch and returns the batch
     * result from endBatch.
     */
    public RequestResult startSession(final Runnable callback) {
        startBatch();
        getSettings(new ResponseCallback() {
            @Override
            public void onResponse(ParsedResponse response, ErrorState error) {
                if (ResponseHandler.handleCommonError(response)) {
                    if (response.resultCode == 0) {
                        com.ixledor.gtca.deeplink.ResponseHandler.applyBonusConfig((ApplicationResponse) response);
                    } else {
                        ResponseHandler.showErrorDialog(response);
                    }
                }
            }
        }, DefaultCallbacks.getInstance());
        // The key is read once, before the request is sent, and the callback reuses it, so the
        // settings are stored under the same key they were requested with.
        final String key = ModelRegistry.getConditionalSettings().getAssetDownloadUrlKey();
        getConditionalSettings(key, ModelRegistry.getSession().getAppVersion(), new ResponseCallback() {
            @Override
            public void onResponse(ParsedResponse response, ErrorState error) {
                if (ResponseHandler.handleCommonError(response)) {
                    if (response.resultCode == 0) {
                        com.ixledor.gtca.deeplink.ResponseHandler.applyConditionalSettings(key, response);
                        ResponseHandler.showView(UniqueIds.settingsLoadedView);
                    } else {
                        ResponseHandler.showErrorDialog(response);
                    }
                }
                // The caller's Runnable runs after every conditional-settings reply, including
                // failures and codes that handleCommonError consumed.
                if (callback != null) {
                    callback.run();
                }
            }
        }, DefaultCallbacks.getInstance());
        return endBatch();
    }

    /**
     * Resends a gift stored in the session model, if there is one, and switches to timedBonusView
     * when the server accepts it. When no gift is stored, no request is made.
     */
    public void resumePendingRequest() {
        IdsRequest request = ModelRegistry.getSession().getSentGift();
        if (request != null) {
            sendGifts(request.ids, null, request.name, new ResponseCallback() {
                @Override
                public void onResponse(ParsedResponse response, ErrorState error) {
                    if (ResponseHandler.handleCommonError(response)) {
                        if (response.resultCode == 0) {
                            ResponseHandler.showView(ResponseHandler.timedBonusView);
                        } else {
                            ResponseHandler.showErrorDialog(response);
                        }
                    }
                }
            }, DefaultCallbacks.getInstance());
        }
    }

    /**
     * Only the first bonus in the reply is looked at. An empty list, or a first bonus whose type
     * is not "timed", opens the error dialog, while a 422 result is ignored silently.
     */
    public void loadTimedBonus() {
        awardTimedBonus(new ResponseCallback() {
            @Override
            public void onResponse(ParsedResponse response, ErrorState error) {
                if (ResponseHandler.handleCommonError(response)) {
                    BonusesGetResponse parsed = (BonusesGetResponse) response;
                    if (parsed.resultCode == 0) {
                        BonusInfo bonus = parsed.bonuses.isEmpty() ? null : parsed.bonuses.get(0);
                        if (bonus != null && bonus.type.equals("timed")) {
                            ModelRegistry.getTimedBonus().saveTimedBonus(bonus.id, Integer.valueOf(bonus.count), bonus.credits, bonus.label, bonus.description);
                            // The push setting decides whether a timed-bonus notification is
                            // scheduled after saving.
                            if (ModelRegistry.getPushSettings().isPushTimed()) {
                                GtcApp.getInstance().getContext().getBonusEligibility().isClaimed(BonusEligibility.BonusType.NFT_TimedBonus);
                                GtcApp.getInstance().getContext().scheduleNotification(BonusEligibility.BonusType.NFT_TimedBonus.toString());
                            }
                        } else {
                            ResponseHandler.showErrorDialog(response);
                        }
                    } else if (parsed.resultCode != 422) {
                        ResponseHandler.showErrorDialog(response);
                    }
                }
            }
        }, null);
    }

    /**
     * The caller's callback gets the raw reply first, before any common handling, so it sees even
     * replies that handleCommonError consumes.
     */
    public void loadDailyBonus(final ResponseCallback callback) {
        awardDailyBonus(new ResponseCallback() {
            @Override
            public void onResponse(ParsedResponse response, ErrorState error) {
                if (callback != null) {
                    callback.onResponse(response, error);
                }
                if (ResponseHandler.handleCommonError(response)) {
                    BonusesGetResponse parsed = (BonusesGetResponse) response;
                    if (parsed.resultCode == 0) {
                        // Here an empty bonus list is silently ignored, unlike loadTimedBonus.
                        // Only a first bonus whose type is not "daily" gets the error dialog.
                        if (!parsed.bonuses.isEmpty()) {
                            BonusInfo bonus = parsed.bonuses.get(0);
                            if (bonus.type.equals("daily")) {
                                ModelRegistry.getDailyBonus().saveDailyBonus(bonus.id, bonus.credits, bonus.level, bonus.minLevel, bonus.maxLevel, bonus.label, bonus.description, bonus.expiry, bonus.rewards);
                            } else {
                                ResponseHandler.showErrorDialog(response);
                            }
                        }
                    } else if (parsed.resultCode != 422) {
                        ResponseHandler.showErrorDialog(response);
                    }
                }
            }
        }, null);
    }

    /**
     * Claims the bonus of the given type, and may also reload the timed bonus and the bonus list,
     * all inside one batch.
     */
    public void createSession(int bonusType, final Model bonusData, final ResponseCallback callback) {
        startBatch();
        claimBonus(bonusType, new ResponseCallback() {
            @Override
            public void onResponse(ParsedResponse response, ErrorState error) {
                if (callback != null) {
                    callback.onResponse(response, error);
                }
                if (ResponseHandler.handleCommonError(response)) {
                    if (bonusData != null) {
                        // Once a reply passes handleCommonError, the bonus model's id is set to 0
                        // whatever the result, including an "already_claimed" refusal.
                        bonusData.builder().set("id", Integer.valueOf(0)).commit();
                    }
                    if (response.resultCode == 0) {
                        ResponseHandler.showView(ResponseHandler.claimedView);
                    } else if (response.resultCode != 422 || !"already_claimed".equals(((PapiResponse) response).errorMessage)) {
                        ResponseHandler.showErrorDialog(response);
                    }
                }
            }
        }, null);
        // These checks run when createSession is called, not in the claim callback. The timed
        // bonus reloads when the claimed type equals the stored timed or welcome bonus id.
        boolean timedClaimed = ModelRegistry.getTimedBonus().getId() != null && ModelRegistry.getTimedBonus().getId().intValue() == bonusType;
        boolean welcomeClaimed = ModelRegistry.getWelcomeBonus().getId() != null && ModelRegistry.getWelcomeBonus().getId().intValue() == bonusType;
        if (timedClaimed || welcomeClaimed) {
            loadTimedBonus();
        }
        // The bonus list is fetched only when the current state id is 3. bonusView is shown only
        // if dispatchGifts returns true.
        if (GtcApp.getInstance().getStateManager().getCurrent().getId() == 3) {
            getBonuses(new ResponseCallback() {
                @Override
                public void onResponse(ParsedResponse response, ErrorState error) {
                    if (ResponseHandler.handleCommonError(response)) {
                        BonusesGetResponse parsed = (BonusesGetResponse) response;
                        if (parsed.resultCode == 0) {
                            if (com.ixledor.gtca.deeplink.ResponseHandler.dispatchGifts(parsed.bonuses)) {
                                ResponseHandler.showView(ResponseHandler.bonusView);
                            }
                        } else {
                            ResponseHandler.showErrorDialog(response);
                        }
                    }
                }
            }, DefaultCallbacks.getInstance());
        }
        endBatch();
    }

    /**
     * Fetches the bonus list and refreshes the timed bonus in one batch. The caller's callback
     * runs only when the bonus list reply succeeds.
     */
    public void claimTimedBonus(final ResponseCallback callback) {
        startBatch();
        getBonuses(new ResponseCallback() {
            @Override
            public void onResponse(ParsedResponse response, ErrorState error) {
                if (ResponseHandler.handleCommonError(response)) {
                    BonusesGetResponse parsed = (BonusesGetResponse) response;
                    if (parsed.resultCode == 0) {
                        if (com.ixledor.gtca.deeplink.ResponseHandler.dispatchGifts(parsed.bonuses)) {
                            ResponseHandler.showView(ResponseHandler.bonusView);
                        }
                        if (callback != null) {
                            callback.onResponse(response, error);
                        }
                    } else {
                        ResponseHandler.showErrorDialog(response);
                    }
                }
            }
        }, DefaultCallbacks.getInstance());
        refreshTimedBonus(new ResponseCallback() {
            @Override
            public void onResponse(ParsedResponse response, ErrorState error) {
                if (ResponseHandler.handleCommonError(response)) {
                    BonusesGetResponse parsed = (BonusesGetResponse) response;
                    if (parsed.resultCode == 0) {
                        if (!parsed.bonuses.isEmpty()) {
                            BonusInfo bonus = parsed.bonuses.get(0);
                            // A first bonus that is not of type "timed" is skipped without any
                            // dialog. An empty list, however, shows the error dialog.
                            if (bonus.type.equals("timed")) {
                                ModelRegistry.getTimedBonus().saveTimedBonus(bonus.id, Integer.valueOf(bonus.count), bonus.credits, bonus.label, bonus.description);
                                if (ModelRegistry.getPushSettings().isPushTimed()) {
                                    GtcApp.getInstance().getContext().getBonusEligibility().isClaimed(BonusEligibility.BonusType.NFT_TimedBonus);
                                }
                            }
                        } else {
                            ResponseHandler.showErrorDialog(response);
                        }
                    } else if (parsed.resultCode != 404 || !parsed.errorMessage.equals("unclaimed_bonus_not_found")) {
                        ResponseHandler.showErrorDialog(response);
                    }
                }
            }
        }, DefaultCallbacks.getInstance());
        endBatch();
    }

    /**
     * Redeems a link-campaign bonus code and maps the known refusals to translated dialogs.
     */
    public void claimBonusCode(String bonusCode, final boolean showPendingPopup) {
        getLinkCampaignBonuses(bonusCode, new ResponseCallback() {
            @Override
            public void onResponse(ParsedResponse response, ErrorState error) {
                if (ResponseHandler.handleCommonError(response)) {
                    if (response.resultCode == 0) {
                        if (showPendingPopup) {
                            // The pending popup appears only through claimTimedBonus's callback,
                            // so it shows only if the follow-up bonus-list reply succeeds.
                            claimTimedBonus(new ResponseCallback() {
                                @Override
                                public void onResponse(ParsedResponse response, ErrorState error) {
                                    LinkCampaign.showPendingPopup(GtcApp.getInstance().getStateManager());
                                }
                            });
                        }
                    } else if (response.resultCode == 422 && "already_claimed".equals(((PapiResponse) response).errorMessage)) {
                        TextProvider strings = GtcApp.getInstance().getContext().getStrings();
                        GtcApp.getInstance().getContext().showErrorDialog(strings.translateKey("gtca_bonus_error_title"), strings.translateKey("gtca__already_claimed_bonus_description"), null, null);
                    } else if (response.resultCode == 422 && "expired".equals(((PapiResponse) response).errorMessage)) {
                        TextProvider strings2 = GtcApp.getInstance().getContext().getStrings();
                        GtcApp.getInstance().getContext().showErrorDialog(strings2.translateKey("gtca_bonus_error_title"), strings2.translateKey("gtca__expired_bonus_description"), null, null);
                    } else if (response.resultCode != 404 && (response.resultCode != 422 || !"already_awarded".equals(((PapiResponse) response).errorMessage))) {
                        ResponseHandler.showErrorDialog(response);
                    }
                }
            }
        }, null);
    }

    /**
     * Passes all settings straight to Papi. userIdProvider is the source Papi reads, for example a
     * SessionUserIdProvider.
     */
    public ServerApi(int urlId, ErrorMessageProvider errorMessageProvider, String appKey, String platform, String platformVersion, String build, String installTimestamp, ServerUrlSource userIdProvider, AbstractRequestFactory requestFactory, DeviceFlags deviceFlags, Scheduler scheduler) {
        super(urlId, errorMessageProvider, appKey, platform, platformVersion, build, installTimestamp, userIdProvider, requestFactory, deviceFlags, scheduler);
    }

    /**
     * Looks for an active game session on the server and stores it in the session model if its
     * game is one the app knows. The optional callback always runs at the end.
     */
    public void syncEquipment(final Runnable callback) {
        getActiveGameSessions(new ResponseCallback() {
            @Override
            public void onResponse(ParsedResponse response, ErrorState error) {
                // This reply skips handleCommonError entirely, so error codes only prevent the
                // session from being stored.
                ActiveGameSessionsGetResponse parsed = (ActiveGameSessionsGetResponse) response;
                if (parsed.resultCode == 0) {
                    Vector<ActiveGameSession> sessions = parsed.sessions;
                    // Only the first active session is considered; any others in the list are
                    // ignored.
                    if (sessions.size() > 0) {
                        GameInfo game = sessions.elementAt(0).game;
                        boolean contains = false;
                        // Before the login steps fetch the game list, the app's configured games are the ones it holds.
                        Game[] games = ModelRegistry.getSession().getGames() != null ? ModelRegistry.getSession().getGames() : ModelRegistry.getSession().getConfiguredGames();
                        // The loop matches the session game's mobileId against each known gameId,
                        // and a single match is enough to accept it.
                        for (Game g : games) {
                            if (game.mobileId.equals(g.gameId)) {
                                contains = true;
                            }
                        }
                        if (contains) {
                            ModelRegistry.getSession().setGameSession(game);
                        }
                    }
                }
                if (callback != null) {
                    callback.run();
                }
            }
        }, DefaultCallbacks.getInstance());
    }

    /**
     * Loads the game features and applies the game list on success.
     */
    public void loadProfile(final ResponseCallback callback) {
        getGameFeatures(new ResponseCallback() {
            @Override
            public void onResponse(ParsedResponse response, ErrorState error) {
                if (ResponseHandler.handleCommonError(response)) {
                    if (response.resultCode == 0) {
                        com.ixledor.gtca.deeplink.ResponseHandler.applyGameList((GameFeatureGetResponse) response);
                    } else {
                        ResponseHandler.showErrorDialog(response);
                    }
                }
                // The caller's callback receives every reply, after the game list has been
                // applied, even when the reply failed or handleCommonError consumed it.
                if (callback != null) {
                    callback.onResponse(response, error);
                }
            }
        }, DefaultCallbacks.getInstance());
    }
}

/*
 * Central response handling for server replies. handleCommonError deals with global result codes
 * such as disconnect, 401, 500, maintenance and server errors, and it tells the caller whether to
 * go on. handleResponse then acts on an authentication reply's authStatus: it applies user data
 * and connects the websocket, re-links the device, switches accounts or shows an error. The
 * instance form, onResponse, chains these two steps for 0, 400, 403 and 422. The static view ids
 * and showView let callers move the app state machine by dispatching cached AppCommands.
 */
package com.ixledor.gtca.websocket;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.slots.GtcApp;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.screens.AccountSwitchState;
import com.rennonex.k.endpoints.Papi;
import com.rennonex.papi.request.RequestBuilder;
import com.rennonex.api.response.AuthenticateResponse;
import com.rennonex.api.response.PapiResponse;
import com.rennonex.core2.ErrorState;
import com.rennonex.core.log.android.Logger;
import com.rennonex.http.ParsedResponse;
import com.rennonex.http.ResponseCallback;
import com.rennonex.mvc.IdGenerator;
import com.rennonex.mvc.state3.AppCommand;
import com.rennonex.mvc.text.TextProvider;

import java.util.Locale;

public class ResponseHandler implements ResponseCallback {
    /**
     * Each view id is taken from IdGenerator once, when the class loads, so all callers dispatch
     * the same value for a given view.
     */
    public static int bonusView = IdGenerator.nextId();
    public static int retryView = IdGenerator.nextId();
    public static int dismissView = IdGenerator.nextId();
    public static int claimedView = IdGenerator.nextId();
    public static int pendingView = IdGenerator.nextId();
    public static int timedBonusView = IdGenerator.nextId();
    /**
     * Controls whether a disconnect (-1004) or a 500 response sets its NetworkStatus flag and
     * shows popups; while it is false, handleCommonError swallows these codes without doing
     * anything.
     */
    public static boolean showDialogs = false;

    public static void showView(int viewId) {
        GtcApp.getInstance().getStateManager().dispatchEvent(AppCommand.getCached(viewId));
    }

    /**
     * Casts to AuthenticateResponse, so only authentication replies may be passed in. Status 1
     * applies the user data; 2 disconnects the socket and reconnects the device with the stored
     * Facebook id and token; 3 either switches accounts or refreshes; 4 shows the error dialog;
     * any other status does nothing.
     */
    public static void handleResponse(ParsedResponse response, boolean forwardProfileData) {
        AuthenticateResponse authenticateResponse = (AuthenticateResponse) response;
        int status = authenticateResponse.authStatus;
        switch (status) {
            case 1: {
                // A level change is detected only when the response carries a user and a current
                // level is stored. Local notifications are cleared only when the stored level was
                // not 0.
                boolean levelChanged = false;
                if (!(authenticateResponse.user == null || ModelRegistry.getLevel().getCurrentLevel() == null)) {
                    if (authenticateResponse.user.levelId != ModelRegistry.getLevel().getCurrentLevel().intValue()) {
                        levelChanged = true;
                        if (ModelRegistry.getLevel().getCurrentLevel().intValue() != 0) {
                            GtcApp.getInstance().deleteLocalNotifications();
                        }
                    }
                }
                com.ixledor.gtca.deeplink.ResponseHandler.applyUserData(authenticateResponse);
                WebSocketManager webSocketManager = GtcApp.getInstance().getContext().getWebSocketManager();
                assert webSocketManager != null;
                // The websocket is reconnected only when the caller asks for profile forwarding. A
                // level change always forces a connect; otherwise connect runs only if the socket
                // is neither active nor already connecting, so a second connect attempt is not
                // started.
                if (forwardProfileData) {
                    if (levelChanged) {
                        webSocketManager.connect();
                        return;
                    } else if (!webSocketManager.isSocketActive() && !webSocketManager.isConnecting()) {
                        webSocketManager.connect();
                        return;
                    }
                }
                return;
            }
            case 2: {
                String facebookUserId = ModelRegistry.getUser().getFacebookId();
                String sessionData = ModelRegistry.getUser().getFacebookToken();
                BaseGameActivity context = GtcApp.getInstance().getContext();
                context.getWebSocketManager().disconnectWebSocket();
                context.getServerApi().connectDevice(facebookUserId, sessionData, context.getDeviceSession().getDeviceId());
                return;
            }
            // A reply that carries a user id becomes an account switch message. Without one, a
            // full refresh is started instead.
            case 3:
                if (authenticateResponse.user.userId != null) {
                    GtcApp.getInstance().getStateManager().dispatchEvent(AccountSwitchState.AccountSwitchMessage.obtain(authenticateResponse));
                    return;
                } else {
                    GtcApp.getInstance().getContext().getServerApi().refresh();
                    return;
                }
            case 4:
                showErrorDialog(response);
                return;
            default:
                return;
        }
    }

    // Returns true when the response was not consumed here and the caller should handle it.
    public static boolean handleCommonError(ParsedResponse parsedResponse) {
        // isError starts true and the result is its negation. For example, a 401 runs the logout
        // steps, keeps isError true and returns false, so the caller stops. An ordinary code that
        // Papi does not count as a server error sets isError false and returns true. A server
        // error code shows the dialog and also returns false.
        boolean isError = true;
        switch (parsedResponse.resultCode) {
            case -1004:
                if (showDialogs) {
                    NetworkStatus.getInstance().setDisconnected(true);
                    GtcApp.getInstance().tryShowPopups(true);
                    break;
                }
                break;
            // Signs the user out completely: it logs out of Facebook, clears the stored token,
            // drops the websocket and clears the cache, then flags the session as unauthorized for
            // the popups.
            case 401:
                BaseGameActivity context = GtcApp.getInstance().getContext();
                context.getFacebookSession().requestLogout();
                ModelRegistry.getUser().setPlatogoToken((String) null);
                context.getWebSocketManager().disconnectWebSocket();
                GtcApp.getInstance().clearCache();
                NetworkStatus.getInstance().setUnauthorized(true);
                GtcApp.getInstance().tryShowPopups(true);
                break;
            case 500:
                if (showDialogs) {
                    NetworkStatus.getInstance().setServerFailed(true);
                    GtcApp.getInstance().tryShowPopups(true);
                    break;
                }
                break;
            case 555:
                NetworkStatus.getInstance().setMaintenance(true);
                GtcApp.getInstance().isEnabled();
                break;
            default:
                if (!Papi.isServerErrorCode(parsedResponse.resultCode)) {
                    isError = false;
                    break;
                }
                showErrorDialog(parsedResponse);
                break;
        }
        return isError ^ true;
    }

    @Override
    public void onResponse(ParsedResponse parsedResponse, ErrorState errorState) {
        if (handleCommonError(parsedResponse)) {
            switch (parsedResponse.resultCode) {
                case 0:
                    handleSuccess(parsedResponse);
                    return;
                case 400:
                    GtcApp.getInstance().showError("gtca_error_title", GtcApp.getInstance().getContext().getStrings().translateKey("gtca__bad_request_description"));
                    return;
                case 403:
                case 422:
                    if (parsedResponse instanceof AuthenticateResponse) {
                        handleResponse(parsedResponse, false);
                        return;
                    }
                    return;
                default:
                    showErrorDialog(parsedResponse);
                    return;
            }
        }
    }

    /**
     * Only authentication replies are handled. They run handleResponse with forwarding on, which
     * may connect the websocket, and then switch to retryView.
     */
    private void handleSuccess(ParsedResponse parsedResponse) {
        if (parsedResponse instanceof AuthenticateResponse) {
            handleResponse(parsedResponse, true);
            showView(retryView);
        }
    }

    /**
     * Marks the server as failed before showing the message, so NetworkStatus reflects the failure
     * as well.
     */
    public static void showErrorMessage(String message) {
        NetworkStatus.getInstance().setServerFailed(true);
        GtcApp.getInstance().showError("gtca_error_title", message);
    }

    /**
     * Builds the location from the request builder stored in data2, with "api/v2/" removed; for
     * example, "host/api/v2/bonuses" becomes "host/bonuses". If no builder is present it falls
     * back to "papi". A PapiResponse also adds the server's error message to the text. Both forms
     * are logged and then shown under the translated title.
     */
    public static void showErrorDialog(ParsedResponse parsedResponse) {
        String url;
        RequestBuilder builder = (RequestBuilder) parsedResponse.data2;
        if (builder != null) {
            url = builder._url.replace("api/v2/", "");
        } else {
            url = "papi";
        }
        TextProvider strings = GtcApp.getInstance().getContext().getStrings();
        String errorMsg;
        if (parsedResponse instanceof PapiResponse) {
            errorMsg = String.format(Locale.getDefault(), "Invalid server response received.\n\n(\"%s\" returned %d - \"%s\")", new Object[]{url, Integer.valueOf(parsedResponse.resultCode), ((PapiResponse) parsedResponse).errorMessage});
            Logger.info(errorMsg);
            GtcApp.getInstance().getContext().showErrorDialog(strings.translateKey("gtca_error_title"), errorMsg, null, null);
            return;
        }
        errorMsg = String.format(Locale.getDefault(), "[PAPI] error %s, %d", new Object[]{url, Integer.valueOf(parsedResponse.resultCode)});
        Logger.info(errorMsg);
        GtcApp.getInstance().getContext().showErrorDialog(strings.translateKey("gtca_error_title"), errorMsg, null, null);
    }
}

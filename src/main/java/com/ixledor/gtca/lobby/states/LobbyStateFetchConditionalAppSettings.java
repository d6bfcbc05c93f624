/*
 * Lobby flow step that loads the conditional settings for the asset download key and the session
 * app version, then changes to state 3. A forced entry whose URL for that key is already known
 * skips the request. The callback stores the result under the same key before moving on.
 */
package com.ixledor.gtca.lobby.states;

import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.websocket.DefaultCallbacks;
import com.ixledor.gtca.websocket.ResponseHandler;
import com.rennonex.k.endpoints.Papi;
import com.rennonex.api.response.ConditionalSettingGetResponse;
import com.rennonex.http.ParsedResponse;
import com.rennonex.http.ResponseCallback;
import com.rennonex.mvc.control.State;
import com.rennonex.core2.ErrorState;
import com.rennonex.core.log.android.Logger;

public class LobbyStateFetchConditionalAppSettings extends State {

    private int stateId;
    private Papi settingsLoader;
    private boolean forceLoad;

    public LobbyStateFetchConditionalAppSettings(Papi settingsLoader, ResponseCallback handler) {
        this.settingsLoader = settingsLoader;
    }

    @Override
    public void onEnter(int fromState, Object param) {
        super.onEnter(fromState, param);
        this.stateId = 3;
        Logger.info("[LOGINFLOW] [LOBBYFLOW] entering LobbyStateFetchConditionalAppSettings");
        this.forceLoad = (param instanceof Boolean) ? ((Boolean) param).booleanValue() : false;

        final String key = ModelRegistry.getConditionalSettings().getAssetDownloadUrlKey();
        final String url = ModelRegistry.getConditionalSettings().getConditionalSetting(key);
        // Without force, the settings are always requested again, even when a URL is already
        // cached.
        if (forceLoad && url != null) {
            getMachine().changeState(stateId, forceLoad);
        } else {
            int appVersion = ModelRegistry.getSession().getAppVersion();
            settingsLoader.getConditionalSettings(key, appVersion, new ResponseCallback() {
                @Override
                public void onResponse(ParsedResponse response, ErrorState error) {
                    // The flow advances only when the error state is non-null and strict-or-ok,
                    // the response passes the common error handling, its code is 0 and it is a
                    // ConditionalSettingGetResponse. A non-zero code shows the error dialog; any
                    // other outcome makes no transition here.
                    if (error != null && error.isStrictOrOk()) {
                        if (response != null && ResponseHandler.handleCommonError(response)) {
                            if (response.resultCode == 0) {
                                if (response instanceof ConditionalSettingGetResponse) {
                                    // The final key captured here stores the results under the
                                    // same key that was requested.
                                    com.ixledor.gtca.deeplink.ResponseHandler.applyConditionalSettings(key, response);
                                    getMachine().changeState(stateId, forceLoad);
                                }
                            } else {
                                ResponseHandler.showErrorDialog(response);
                            }
                        }
                    }
                }
            }, DefaultCallbacks.getInstance());
        }
    }
}

/*
 * Sends tracking events to the server under a device id that is created lazily as a random UUID
 * and then reused. Both senders call the server API's trackEvent and handle the reply the same
 * way: if handleCommonError lets the response through and its result code is nonzero, the error
 * dialog opens, and a successful reply is ignored.
 */
package com.ixledor.gtca.websocket;

import com.ixledor.slots.GtcApp;
import com.ixledor.gtca.bonus.BonusManager;
import com.rennonex.request.base.BaseRequestSender;
import com.rennonex.core2.ErrorState;
import com.rennonex.http.ParsedResponse;
import com.rennonex.http.ResponseCallback;

import java.util.UUID;

public class DeviceSession extends BaseRequestSender {

    /**
     * Stays null until getDeviceId first runs, and the id lives only in this field, so each new
     * DeviceSession produces a different id.
     */
    private UUID deviceId;

    public String getDeviceId() {
        if (this.deviceId == null) {
            this.deviceId = UUID.randomUUID();
        }
        return this.deviceId.toString();
    }

    public void sendRequest(String obj) {
        GtcApp.getInstance().getContext().getServerApi().trackEvent(obj, null, getDeviceId(), new ResponseCallback() {
            @Override
            public void onResponse(ParsedResponse response, ErrorState error) {
                if (ResponseHandler.handleCommonError(response) && response.resultCode != 0) {
                    ResponseHandler.showErrorDialog(response);
                }
            }
        });
    }

    @Override
    public void send(String deepLink, String facebookId) {
        if (BonusManager.hasUserName()) {
            GtcApp.getInstance().getContext().getServerApi().trackEvent(deepLink, facebookId, getDeviceId(), new ResponseCallback() {
                @Override
                public void onResponse(ParsedResponse response, ErrorState error) {
                    if (ResponseHandler.handleCommonError(response) && response.resultCode != 0) {
                        ResponseHandler.showErrorDialog(response);
                    }
                }
            });
        }
    }
}

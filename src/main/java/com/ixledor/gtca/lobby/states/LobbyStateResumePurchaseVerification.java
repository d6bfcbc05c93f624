/*
 * Lobby flow step that waits for purchase verification. It changes to state 8 at once when the
 * downloader service is not connected. Otherwise it waits for either a PURCHASES_VERIFIED or a
 * PURCHASES_VERIFICATION_FAILED command, so both outcomes continue the flow.
 */
package com.ixledor.gtca.lobby.states;

import com.ixledor.slots.BaseGameActivity;
import com.ixledor.slots.UniqueIds;
import com.rennonex.mvc.control.State;
import com.rennonex.mvc.state3.AppCommand;
import com.rennonex.mvc.state3.FlagState;
import com.rennonex.core.log.android.Logger;

public class LobbyStateResumePurchaseVerification extends State {

    private int stateId;
    private BaseGameActivity app;
    private boolean forceVerify;

    public LobbyStateResumePurchaseVerification(BaseGameActivity activity) {
        this.app = activity;
    }

    @Override
    public void onEnter(int fromState, Object param) {
        super.onEnter(fromState, param);
        this.stateId = 8;
        Logger.info("[LOGINFLOW] [LOBBYFLOW] entering LobbyStateResumePurchaseVerification");
        // A connected service leaves this state waiting for one of the two commands in onEvent.
        if (!app.getDownloaderService().isConnected()) {
            getMachine().changeState(stateId, forceVerify);
        }
    }

    @Override
    public void onEvent(FlagState s) {
        super.onEvent(s);
        if (s instanceof AppCommand) {
            AppCommand command = (AppCommand) s;
            if (command.command == UniqueIds.PURCHASES_VERIFIED
                    || command.command == UniqueIds.PURCHASES_VERIFICATION_FAILED) {
                getMachine().changeState(stateId, forceVerify);
            }
        }
    }
}

/*
 * Lobby flow step that starts the login flow through the app's flow controller, passing itself as
 * the Updatable. Either an onShow or an onHide callback then changes to state 5.
 */
package com.ixledor.gtca.lobby.states;

import com.ixledor.slots.GtcApp;
import com.ixledor.gtca.lobby.Updatable;
import com.rennonex.mvc.control.State;
import com.rennonex.mvc.state3.FlagState;
import com.rennonex.core.log.android.Logger;

public class LobbyStateProcessLoginFlow extends State implements Updatable {

    private int stateId;

    @Override
    public void onEnter(int fromState, Object param) {
        super.onEnter(fromState, param);
        this.stateId = 5;
        Logger.info("[LOGINFLOW] [LOBBYFLOW] entering LobbyStateProcessLoginFlow");
        // The first argument 0 is passed as given; this state waits for the Updatable callbacks
        // instead of events.
        GtcApp.getInstance().getFlowController().startLogin(0, this);
    }

    @Override
    public void onEvent(FlagState s) {
        super.onEvent(s);
    }

    @Override
    public void onShow() {
        getMachine().changeState(stateId, null);
    }

    @Override
    public void onHide() {
        getMachine().changeState(stateId, null);
    }
}

/*
 * Lobby flow step that shows pending link-campaign popups. Each entry or resume asks LinkCampaign
 * to show one. Once none is shown, it changes to state 10. A true entry parameter skips the
 * popups.
 */
package com.ixledor.gtca.lobby.states;

import com.ixledor.gtca.bonus.LinkCampaign;
import com.rennonex.mvc.control.State;
import com.rennonex.mvc.state.StateMachine;
import com.rennonex.core.log.android.Logger;

public class LobbyStateShowBoni extends State {

    private int stateId;
    private StateMachine stateMachine;

    public LobbyStateShowBoni(StateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    private void advanceWhenNoBoni() {
        // A shown popup returns here through onResume, which checks again, so the popups come one
        // at a time until none is left.
        if (!LinkCampaign.showPendingPopup(stateMachine)) {
            getMachine().changeState(stateId, null);
        }
    }

    @Override
    public void onResume(int previousState) {
        super.onResume(previousState);
        advanceWhenNoBoni();
    }

    @Override
    public void onEnter(int fromState, Object param) {
        super.onEnter(fromState, param);
        this.stateId = 10;
        Logger.info("[LOGINFLOW] [LOBBYFLOW] entering LobbyStateShowBoni");
        final boolean postpone = (param instanceof Boolean) ? ((Boolean) param).booleanValue() : false;
        if (postpone) {
            getMachine().changeState(stateId, null);
        } else {
            advanceWhenNoBoni();
        }
    }
}

/*
 * Lobby flow step for terms acceptance. It moves to state 11 when the entry parameter is true or
 * the user has accepted the terms. Otherwise it pushes state 1337, and a return from that state
 * moves on to state 11 with a null parameter.
 */
package com.ixledor.gtca.lobby.states;

import com.ixledor.gtca.deeplink.ModelRegistry;
import com.rennonex.mvc.control.State;
import com.rennonex.mvc.state.StateMachine;
import com.rennonex.core.log.android.Logger;

public class LobbyStateCheckTermsAndConditions extends State {

    private StateMachine stateMachine;

    public LobbyStateCheckTermsAndConditions(StateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void onResume(int previousState) {
        super.onResume(previousState);
        if (previousState == 1337) {
            getMachine().changeState(11, null);
        }
    }

    @Override
    public void onEnter(int fromState, Object param) {
        super.onEnter(fromState, param);
        Logger.info("[LOGINFLOW] [LOBBYFLOW] entering LobbyStateCheckTermsAndConditions");
        boolean terms = (param instanceof Boolean) ? ((Boolean)param).booleanValue() : false;

        // isGtcAccepted can be null, which counts as not accepted.
        Boolean user = ModelRegistry
                .getUser().isGtcAccepted();
        if (terms || (user != null && user.booleanValue())) {
            // The terms flag is passed on as the parameter of state 11.
            getMachine().changeState(11, terms);
        } else {
            stateMachine.push(1337, null);
        }
    }
}

/*
 * Lobby flow step for an open game session. With a game session present, it pushes state 45 and,
 * once resumed with the session gone, changes to state 1000. With no game session, it changes to
 * state 7 at once.
 */
package com.ixledor.gtca.lobby.states;

import com.ixledor.gtca.deeplink.ModelRegistry;
import com.rennonex.mvc.control.State;
import com.rennonex.mvc.state.StateMachine;
import com.rennonex.core.log.android.Logger;

public class LobbyStateResumeGameSession extends State {

    private int stateId;
    private StateMachine stateMachine;

    public LobbyStateResumeGameSession(StateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void onResume(int previousState) {
        super.onResume(previousState);
        // Resuming while a game session still exists leaves the state where it is.
        if (ModelRegistry.getSession().getGameSession() == null) {
            getMachine().changeState(stateId, null);
        }
    }

    @Override
    public void onEnter(int fromState, Object param) {
        super.onEnter(fromState, param);
        this.stateId = 7;
        Logger.info("[LOGINFLOW] [LOBBYFLOW] entering LobbyStateResumeGameSession");

        if (ModelRegistry.getSession().getGameSession() != null) {
            // stateId is switched from 7 to 1000 before the push, so the later resume jumps to
            // 1000; each new entry resets it to 7.
            stateId = 1000;
            stateMachine.push(45, null);
        } else {
            getMachine().changeState(stateId, null);
        }
    }
}

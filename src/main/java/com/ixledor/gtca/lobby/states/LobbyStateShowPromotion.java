/*
 * Lobby flow step that shows bonus popups one per entry or resume until none is left. It then
 * changes to state 1000 and pushes any pending promotion state passed as an Integer parameter. A
 * true Boolean parameter skips the popups and any pending promotion.
 */
package com.ixledor.gtca.lobby.states;

import com.ixledor.gtca.bonus.BonusPopups;
import com.rennonex.mvc.control.State;
import com.rennonex.mvc.state.StateMachine;
import com.rennonex.core.log.android.Logger;

public class LobbyStateShowPromotion extends State {

    private int stateId;
    private StateMachine stateMachine;
    /**
     * State id of a promotion to push after the popups, or -1 when there is none; only positive
     * values are pushed.
     */
    private int pendingPromotionId = -1;

    public LobbyStateShowPromotion(StateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    private void advanceWhenNoPromotion() {
        if (!BonusPopups.showBonusPopup()) {
            getMachine().changeState(stateId, null);
            // Runs after changeState, so the promotion state is pushed on top of state 1000.
            showPendingPromotion();
        }
    }

    private void showPendingPromotion() {
        if (pendingPromotionId > 0) {
            stateMachine.push(pendingPromotionId, null);
            // Reset after the push so that the promotion is shown only once.
            pendingPromotionId = -1;
        }
    }

    @Override
    public void onResume(int previousState) {
        super.onResume(previousState);
        advanceWhenNoPromotion();
    }

    @Override
    public void onEnter(int fromState, Object param) {
        super.onEnter(fromState, param);
        this.stateId = 1000;
        Logger.info("[LOGINFLOW] [LOBBYFLOW] entering LobbyStateShowPromotion");
        // The parameter is either Boolean or Integer, never both. With Integer 42, postpone is
        // false and 42 is pushed once no bonus popup shows. With Boolean true, the pending id is
        // -1 and nothing is pushed.
        final boolean postpone = (param instanceof Boolean) ? (Boolean) param : false;
        pendingPromotionId = (param instanceof Integer) ? (Integer) param : -1;
        if (postpone) {
            getMachine().changeState(stateId, null);
        } else {
            advanceWhenNoPromotion();
        }
    }
}

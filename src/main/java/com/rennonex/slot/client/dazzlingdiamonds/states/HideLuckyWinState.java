/*
 * Bet-change state whose entry first hides the lucky-win tiles and finishes their blinkers through
 * the game's hideLuckyWin, then runs the inherited entry logic.
 */
package com.rennonex.slot.client.dazzlingdiamonds.states;

import com.rennonex.slot.client.dazzlingdiamonds.game.DazzlingDiamondsGame;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.ChangeBetState;

public class HideLuckyWinState extends ChangeBetState {

    public HideLuckyWinState(GameView g) {
        super(g);
    }

    @Override
    protected void onEnter(SlotEvent event) {
        ((DazzlingDiamondsGame) getGui()).hideLuckyWin();
        super.onEnter(event);
    }

}

/*
 * Decide-gamble state that runs the inherited entry logic and then calls showLuckyWin, so a full
 * match on the visible reels brings up the blinking banner.
 */
package com.rennonex.slot.client.dazzlingdiamonds.states;

import com.rennonex.slot.client.dazzlingdiamonds.game.DazzlingDiamondsGame;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.DecideGambleState;

public class ShowWinPanelState extends DecideGambleState {

    public ShowWinPanelState(GameView g) {
        super(g);
    }

    @Override
    protected void onEnter(SlotEvent event) {
        super.onEnter(event);
        ((DazzlingDiamondsGame) getGui()).showLuckyWin();
    }

}

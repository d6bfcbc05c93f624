package com.rennonex.slot.client.lordoftheocean.states;

import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.ReelsSpinningState;
import com.rennonex.slot.client.lordoftheocean.gui.LordOfTheOceanReelGame;

public class GuiStateReelsSpinning extends ReelsSpinningState
{
    public GuiStateReelsSpinning(GameView gui)
    {
        super(gui);
    }
    
    @Override
    protected void onEnter(SlotEvent ev)
    {
        // disableWinSound() must run before super.onEnter() starts the reels. The cast in getReelGame()
        // requires the gui to be a LordOfTheOceanReelGame.
        this.getReelGame().disableWinSound();
        super.onEnter(ev);
    }
    
    LordOfTheOceanReelGame getReelGame()
    {
        return (LordOfTheOceanReelGame)this.getGui();
    }

    @Override
    public String toString()
    {
        return "LordOfTheOceanGuiStateReelsSpinning (" + this.getStateId() + ")";
    }
}

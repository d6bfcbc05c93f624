/*
 * Paytable-open state that, after the base entry logic, randomizes the game decor through
 * LordOfTheOceanReelGame when the paytable component is present, has pages and is open.
 */
package com.rennonex.slot.client.lordoftheocean.states;

import com.rennonex.ui.widget.Container;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.state.PaytableOpenState;
import com.rennonex.slot.client.lordoftheocean.gui.LordOfTheOceanReelGame;

public class GuiStatePaytableOpen extends PaytableOpenState
{
    public GuiStatePaytableOpen(GameView gui)
    {
        super(gui);
    }
    
    @Override
    protected void onEnter(SlotEvent ev)
    {
        super.onEnter(ev);
        // The component under componentIdMeter is cast to Container and then to PayTable, so it
        // must be a PayTable or null for these casts to pass.
        Container paytable = (Container)this.getGui().getComponents().findById(GameView.componentIdMeter);
        // Decor is randomized only when the paytable exists, has pages and is actually open after
        // super.onEnter().
        if(paytable != null && ((PayTable)paytable).getPageCount() > 0 && getSlot().isPaytableOpen())
        {
            LordOfTheOceanReelGame.randomizeDecor(this.getGui());
        }        
    }
    
    @Override
    public String toString()
    {
        return "LordOfTheOceanGuiStatePaytableOpen (" + this.getStateId() + ")";
    }
}

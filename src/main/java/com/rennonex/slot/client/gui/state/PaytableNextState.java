/*
 * Flips an open paytable by one page: backward for a PAYTABLE_PREVIOUS event, otherwise forward,
 * after refreshing its win amounts from the adjusted coins and the symbol count. With fewer than
 * two pages, or with no paytable found, nothing flips. Both branches call postStateEvent, so this
 * state always finishes inside onEnter.
 */
package com.rennonex.slot.client.gui.state;

public class PaytableNextState extends GuiState
{

    public static final int stateId = GuiStateManager.newStateId();

    public PaytableNextState(final com.rennonex.slot.client.gui.GameView gui)
    {
        super(gui);
    }

    /**
     * flips to the next or the previous paytable page
     */
    @Override
    protected void onEnter(final com.rennonex.slot.client.event.SlotEvent event)
    {
        final com.rennonex.ui.widget.Container v = (com.rennonex.ui.widget.Container)getGui().getComponents().findById(
                com.rennonex.slot.client.gui.GameView.componentIdMeter);

        // A missing component counts as 0 pages, so the null case goes to the else branch without
        // a cast.
        final int pages = v == null ? 0 : v.getChildCount();
        if (pages > 1)
        {
            com.rennonex.core.log.Check.check(v instanceof com.rennonex.slot.client.gui.components.PayTable,
                                              "Paytable is no GUIPaytable");

            final com.rennonex.slot.client.gui.components.PayTable ptable = (com.rennonex.slot.client.gui.components.PayTable)v;
            // A paytable that is not alive is left as it is, but the state is still posted.
            if (com.rennonex.ui.widget.Widget.isAlive(ptable))
            {
                ptable.updatePosition(this.getSlot().getAdjustedCoins(), this.getSlot().getSymbolCount());
                // A null event, or any event other than PAYTABLE_PREVIOUS, flips forward.
                if (event != null && event.getEventId() == com.rennonex.slot.client.event.SlotEvent.PAYTABLE_PREVIOUS)
                    ptable.moveBackward();
                else
                    ptable.moveForward();
            }
            postStateEvent();
        }
        else
        {
            // nothing to do
            postStateEvent();
        }
    }

    @Override
    public int getStateId()
    {
        return PaytableNextState.stateId;
    }

    @Override
    public String getName()
    {
        return "PaytableNext";
    }

    @Override
    public String toString()
    {
        return "GuiStatePaytableNext (" + getStateId() + ")";
    }
}

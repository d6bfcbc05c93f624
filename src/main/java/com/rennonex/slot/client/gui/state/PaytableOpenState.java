/*
 * Runs while the paytable is shown. On entry it refreshes the console item, the win bar and the
 * info text. Then, if the paytable is attached and has pages, it updates its buttons, win amounts,
 * gamble limit and maximum round win before posting the state event. The static updateInfoText
 * chooses the console message and is shared with PaytableOpeningState. onExit hides the win bar.
 */
package com.rennonex.slot.client.gui.state;

import com.rennonex.slot.client.SpinState2;

public class PaytableOpenState extends GuiState
{

    public static final int stateId = GuiStateManager.newStateId();

    public PaytableOpenState(final com.rennonex.slot.client.gui.GameView gui)
    {
        super(gui);
    }

    /**
     * shows the bonus game text or the before-spin text in the console
     */
    public static void updateInfoText(final com.rennonex.slot.client.gui.GameView gui)
    {
        final SpinState2 slot = gui.getGameState();
        final com.rennonex.slot.client.gui.components.ConsolePanel cpanel = gui.getButtonPanel();
        final String infoPaytable;
        if (!slot.getAccumulator().hasLines() || slot.getAccumulator().isAllWinning())
        {
            infoPaytable = gui.getSettings().expand("${console_beforespintext}");
        }
        else
        {
            String infoBonus;
            if (slot.getAccumulator().getWinningLines() == 0)
                infoBonus = gui.getSettings().expand("${console_supergamestart}");
            else
            {
                infoBonus = gui.getSettings().expand("${console_bonusgametext}");
                // Only the first "#0" and the first "#1" are replaced; for example, 3 winning of
                // 10 total turns "#0 of #1" into "3 of 10".
                infoBonus = com.rennonex.core2.MiscUtil.replaceFirstOf(infoBonus, "#0", "" + slot.getAccumulator().getWinningLines());
                infoBonus = com.rennonex.core2.MiscUtil.replaceFirstOf(infoBonus, "#1", "" + slot.getAccumulator().getTotalLines());
            }
            infoPaytable = infoBonus;
            cpanel.setCounterPair(slot.getAccumulator().getWinningLines(), slot.getAccumulator().getTotalLines());
        }
        cpanel.setMessage(infoPaytable);
    }

    /**
     * updates the console and refreshes the values of an open paytable
     */
    @Override
    protected void onEnter(final com.rennonex.slot.client.event.SlotEvent event)
    {
        final com.rennonex.slot.client.gui.components.ConsolePanel cpanel = getGui().getButtonPanel();

        // set win indicator
        updateInfoBox(cpanel);

        // Unlike the closing state, a null or detached component is also skipped, so the casts
        // below only run on an attached paytable with pages.
        final com.rennonex.ui.widget.Container v = (com.rennonex.ui.widget.Container)getGui().getComponents().findById(
                com.rennonex.slot.client.gui.GameView.componentIdMeter);

        // empty paytables shall be ignored
        if (v == null || !v.isAttached() || v.getChildCount() == 0)
        {
            postStateEvent();
            return;
        }

        com.rennonex.core.log.Check.check(v instanceof com.rennonex.slot.client.gui.components.PayTable,
                "Paytable is no GUIPaytable");

        final com.rennonex.slot.client.gui.components.PayTable ptable = (com.rennonex.slot.client.gui.components.PayTable)v;
        // update buttons
        ptable.updateButtonStates(getSlot().getReelEngine().isAutoStart() && getSlot().getReelEngine().isVisible());
        //update winAmounts
        ptable.updatePosition(this.getSlot().getAdjustedCoins(), this.getSlot().getSymbolCount()); 

        ptable.setGambleLimit(getSlot().getTimeLimit(), getSlot().getReelSetup().getVariant());
        ptable.setMaxRoundWin(getSlot().getReelEngine().getMaxRoundWin());
        postStateEvent();
    }

    /**
     * updateInfoBox
     */
    protected void updateInfoBox(final com.rennonex.slot.client.gui.components.ConsolePanel cpanel)
    {
        // The big-win flag, too, requires auto-start and visibility together.
        cpanel.setBigWinFlag(getSlot().getReelEngine().isAutoStart() && getSlot().getReelEngine().isVisible());

        // Pending lines that are not all winning choose BONUS, or SPECIAL_BONUS for a bet of
        // exactly 15. Otherwise the choice is IDLE when elapsed is 0, LIMITED when below the
        // threshold or the bet, and PAYTABLE_PAGE otherwise. Only this last branch sets the win
        // bar.
        if (getSlot().getAccumulator().hasLines() && !getSlot().getAccumulator().isAllWinning())
        {
            if (getSlot().getBet() == 15)
            {
                cpanel.refreshItem(com.rennonex.slot.client.gui.components.AnimationType.SPECIAL_BONUS);
            }
            else
            {
                cpanel.refreshItem(com.rennonex.slot.client.gui.components.AnimationType.BONUS);
            }
        }
        else
        {

            if (getSlot().getElapsed() == 0)
                cpanel.refreshItem(com.rennonex.slot.client.gui.components.AnimationType.IDLE);
            else if (getSlot().isBelowThreshold() || getSlot().isBelowBet())
                cpanel.refreshItem(com.rennonex.slot.client.gui.components.AnimationType.LIMITED);
            else
                cpanel.refreshItem(com.rennonex.slot.client.gui.components.AnimationType.PAYTABLE_PAGE);

            // update win indicator
            cpanel.setWinBarVisible(BeforeSpinState.hasPendingWin(getSlot()));
        }
        // The display is refreshed before the info text is written to the console.
        getGui().refreshDisplay();
        updateInfoText(getGui());
    }

    /**
     * Hides the win bar unconditionally, whichever branch of updateInfoBox showed it.
     */
    @Override
    protected void onExit()
    {
        // update win box
        getGui().getButtonPanel().setWinBarVisible(false);
    }

    @Override
    public int getStateId()
    {
        return PaytableOpenState.stateId;
    }

    @Override
    public String getName()
    {
        return "PaytableOpen";
    }

    @Override
    public String toString()
    {
        return "GuiStatePaytableOpen" + " (" + getStateId() + ")";
    }
}

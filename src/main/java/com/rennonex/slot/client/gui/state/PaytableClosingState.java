/*
 * Closes the paytable. On entry it finds the paytable container by the meter id and, if it has
 * pages, updates spin controls and the console, then slides the last page out with a
 * PositionAnimator. The animator's end listener, StateDoneRunner, finishes the state; an empty
 * paytable finishes at once through postStateEvent. On exit the paytable is detached and the
 * footer buttons are enabled again, undoing PaytableOpeningState.overlapCheck. For the big layout,
 * the anchor button, the info button position and the skin bar are restored, which
 * PaytableOpeningState.alignBigPaytable changed.
 */
package com.rennonex.slot.client.gui.state;

import com.rennonex.slot.client.skin.StarVegasSlotDecorator;

public class PaytableClosingState extends GuiState
{

    /**
     * Taken once from the manager's id counter; getStateId returns it, so addState and
     * switchToState key this state on it.
     */
    public static final int stateId = GuiStateManager.newStateId();

    public PaytableClosingState(final com.rennonex.slot.client.gui.GameView gui)
    {
        super(gui);
    }

    @Override
    protected void onEnter(final com.rennonex.slot.client.event.SlotEvent event)
    {
        // Cast without a null check, so the meter component is expected to exist when this state
        // is entered.
        final com.rennonex.ui.widget.Container v = (com.rennonex.ui.widget.Container)getGui().getComponents().findById(
                com.rennonex.slot.client.gui.GameView.componentIdMeter);

        // empty paytables shall be ignored
        if (v.getChildCount() == 0)
        {
            // Finishes the state at once, with no animation and no console update.
            postStateEvent();
            return;
        }

        // update console message
        updateLabels(getGui().getButtonPanel());

        // check the paytable type
        com.rennonex.core.log.Check.check(
            v.getChild(v.getChildCount() - 1) instanceof com.rennonex.ui.widget.Container,
            "Paytable page is no GUIPaytablePage");
        // Both checks run before the cast in showPaytable: the last child must be a Container and
        // v must be a PayTable.
        com.rennonex.core.log.Check.check(v instanceof com.rennonex.slot.client.gui.components.PayTable,
                                          "Paytable is no GUIPaytable");

        showPaytable((com.rennonex.slot.client.gui.components.PayTable)v);
    }

    /**
     * slides the last paytable page out and finishes the state afterwards
     */
    protected void showPaytable(final com.rennonex.slot.client.gui.components.PayTable paytable)
    {
        // apply the paytable bounds to the screen mode
        if (paytable.getSettingsLabel() != null)
            getGui().getSettings().getScreenMode().copyFrom(paytable.getSettingsLabel());

        // The last page is the child at getPageCount() - 1. By default endPos is the page's own Y,
        // so there is no vertical move; with a non-zero offset X the page goes to minus its
        // height, fully above the top edge (height 600 gives endPos -600).
        final com.rennonex.ui.widget.Container v = (com.rennonex.ui.widget.Container)paytable.getChild(paytable.getPageCount() - 1);
        int endPos = v.getY();
        if (paytable.getOffsetX() != 0) {
            endPos = -v.getHeight();
        }
        final com.rennonex.animation2.PositionAnimator task = new com.rennonex.animation2.PositionAnimator(getGui().getDisplay(), v, v.getX(), endPos, paytable.getOffsetX(), false);
        // Only the page animator gets StateDoneRunner, so the state ends when the page slide ends,
        // not when the swipe button's slide ends.
        task.addEndListener(new StateDoneRunner(this));
        com.rennonex.animation2.PositionAnimator swipeButtonAnimator = null;

        // The swipe button moves only when offset X is non-zero and the table is swipe-locked;
        // paytable buttons are disabled first, and the button is sent to the page's X and the same
        // endPos.
        if (paytable.getOffsetX() != 0 && paytable.isSwipeLocked())
        {
            paytable.updateButtonStates(false);
            final com.rennonex.ui.widget.Widget swipeButton = paytable.findById(com.rennonex.slot.client.gui.components.PayTable.SWIPE_BUTTON_ID);
            swipeButtonAnimator = new com.rennonex.animation2.PositionAnimator(getGui().getDisplay(), swipeButton, v.getX(), endPos, paytable.getOffsetX(), false);
        }

        // attach
        final com.rennonex.e.a.actions.CallbackTask wrapper = new com.rennonex.e.a.actions.CallbackTask(task);
        // Each animator is wrapped in a CallbackTask and scheduled on the display with a delay of
        // 1.
        getGui().getDisplay().scheduleAfter(wrapper, 1);

        // attach
        if (swipeButtonAnimator != null) {
            final com.rennonex.e.a.actions.CallbackTask wrapper2 = new com.rennonex.e.a.actions.CallbackTask(swipeButtonAnimator);
            getGui().getDisplay().scheduleAfter(wrapper2, 1);
        }
    }

    /**
     * updates the spin controls and the console item
     */
    protected void updateLabels(final com.rennonex.slot.client.gui.components.ConsolePanel cpanel)
    {
        BeforeSpinState.updateSpinControls(getGui());

        // Only a bet of exactly 15 also refreshes the console item with SPECIAL_CLOSE; other bets
        // leave the item as it is.
        if (this.getSlot().getBet() == 15)
        {
            cpanel.refreshItem(com.rennonex.slot.client.gui.components.AnimationType.SPECIAL_CLOSE);
        }
    }

    @Override
    protected void onExit()
    {
        // remove paytable
        final com.rennonex.ui.widget.Container v = (com.rennonex.ui.widget.Container)getGui().getComponents().findById(
                com.rennonex.slot.client.gui.GameView.componentIdMeter);
        // The layout is read before removeFromParent, and the big-layout restore below depends on
        // it.
        final boolean cont = v instanceof com.rennonex.slot.client.gui.components.PayTable
                && ((com.rennonex.slot.client.gui.components.PayTable)v).isBigLayout();

        v.removeFromParent();

        // activate buttons
        final com.rennonex.ui.widget.Container skinfooter = (com.rennonex.ui.widget.Container)getGui().getComponents().findById(
                StarVegasSlotDecorator.footerId);
        // Enables every attached StatefulGroup child of the footer, whether or not the opening
        // state disabled it.
        if (skinfooter != null && skinfooter.isAttached())
        {
            final int cc = skinfooter.getChildCount();
            for (int i = 0; i < cc; i++)
            {
                final com.rennonex.ui.widget.Widget button = skinfooter.getChild(i);
                if (button != null && button.isAttached() && button instanceof com.rennonex.ui.widget.StatefulGroup)
                    ((com.rennonex.ui.widget.StatefulGroup)button).setEnabled(true);
            }
        }

        if (cont)
        {
            final com.rennonex.ui.widget.Widget anchorButton = getGui().getComponents().findById(com.rennonex.slot.client.gui.components.ConsolePanel.slotIdAnchor);
            if (anchorButton != null && anchorButton.isAttached())
            {
                // Only a "bigpaytable" setting that parses to 1 repositions the info button.
                final boolean big = com.rennonex.core2.IntParser.parseInt(getGui().getSettings().getProperty("bigpaytable")) == 1;
                if (big)
                {
                    // This default X is used when the anchor is not a StatefulGroup; otherwise the
                    // anchor's own X is used and the anchor is enabled and shown. The info button
                    // moves to that X and keeps its Y.
                    int pos = 1135;
                    if (anchorButton != null && anchorButton.isAttached() && anchorButton instanceof com.rennonex.ui.widget.StatefulGroup)
                    {
                        pos = anchorButton.getX();
                        ((com.rennonex.ui.widget.StatefulGroup)anchorButton).setEnabled(true);
                        ((com.rennonex.ui.widget.StatefulGroup)anchorButton).setHidden(false);
                    }
                    final com.rennonex.ui.widget.Widget iButton = getGui().getComponents()
                                                                   .findById(com.rennonex.slot.client.gui.components.ConsolePanel.slotIdInfo);
                    if (iButton != null && iButton.isAttached())
                    {
                        iButton.setPosition(pos, iButton.getY());
                    }
                }
            }
            // The skin bar is looked up two levels above the components container. For any big
            // layout it is enabled and shown again, whatever the "bigpaytable" setting or the
            // anchor state.
            final com.rennonex.ui.widget.Widget skinbar = getGui().getComponents().getParent().getParent()
                                                                      .findById(com.rennonex.casinolobbymanager.client.modifiers.LobbyContext.skinBarId);
            if (skinbar != null && skinbar.isAttached() && skinbar instanceof com.rennonex.ui.widget.StatefulGroup)
            {
                ((com.rennonex.ui.widget.StatefulGroup)skinbar).setEnabled(true);
                ((com.rennonex.ui.widget.StatefulGroup)skinbar).setHidden(false);
            }
        }
    }

    @Override
    public int getStateId()
    {
        return PaytableClosingState.stateId;
    }

    @Override
    public String getName()
    {
        return "PaytableClosing";
    }

    @Override
    public String toString()
    {
        return "GuiStatePaytableClosing (" + getStateId() + ")";
    }
}

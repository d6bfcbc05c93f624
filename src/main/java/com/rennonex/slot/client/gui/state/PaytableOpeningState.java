/*
 * Builds the paytable and opens it. onEnter builds the container from the skin descriptor under
 * component componentIdNine and ignores it when empty. It updates the console, schedules a
 * ConsoleClearRunner and configures the paytable, then hides every page and slides the first one
 * in. When the slide ends, a 100-delay callback runs DeferredUpdateRunner if the descriptor has
 * more entries than built pages, and StateDoneRunner otherwise. addNextPage builds one more page
 * per call and reschedules itself while pages remain. Once all pages exist, it reconfigures the
 * table and schedules StateDoneRunner. onExit cancels the pending console runner and updates the
 * buttons.
 */
package com.rennonex.slot.client.gui.state;

import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.StarVegasSlotDecorator;

public class PaytableOpeningState extends GuiState
{

    public static final int stateId = GuiStateManager.newStateId();
    /**
     * Kept so that onExit can cancel the runner if the state is left before it fires; it is null
     * outside an active opening.
     */
    private ConsoleClearRunner paytableListener;

    public PaytableOpeningState(final com.rennonex.slot.client.gui.GameView gui)
    {
        super(gui);
    }

    /**
     * <p>
     * This solely configures the paytable on opening.
     * </p>
     */
    public static void configurePaytable(final com.rennonex.slot.client.gui.components.PayTable paytable,
                                         final com.rennonex.slot.client.gui.GameView gui,
                                         final SpinState2 spinState2)
    {
        // The reel set index is the accumulator's stage while lines are pending, otherwise 0.
        int index = 0;
        if (spinState2.getAccumulator().hasLines())
            index = spinState2.getAccumulator().getStage();
        paytable.setEventListener(gui.getEventQueue());
        paytable.setFormatter(gui.getTextProvider());
        paytable.setReelSetIndex(index);

        final com.rennonex.slot.client.PayLineSet plSet = spinState2.getReelSetup().getPaytable();
        final com.rennonex.core2.IntArray roundValues = spinState2.getReelSetup().getDisplayStops();
        final com.rennonex.core2.IntArray stepsets = spinState2.getReelSetup().getAltStops();
        // Despite its name, highestStep ends as the smallest alt stop; it stays Integer.MAX_VALUE
        // when that array is empty.
        int highestStep = Integer.MAX_VALUE;
        if (roundValues != null && stepsets != null)
        {
            for (int i = 0; i < stepsets.size(); i++)
            {
                highestStep = Math.min(highestStep, stepsets.get(i));
            }
            // stepIndex is the last display stop that hasFractionalPayout rejects for highestStep.
            // The round value becomes 0 when there is none or in fast mode, Integer.MAX_VALUE when
            // it is the last entry, and otherwise the next entry. Example: stops [1, 2, 5] with
            // only 1 and 2 passing gives 5. When either array is null, no round value is set.
            int stepIndex = -1;
            for (int i = 0; i < roundValues.size(); i++)
            {
                if (!com.rennonex.slot.client.StakeChangeDetector.hasFractionalPayout(plSet, roundValues.get(i), highestStep))
                    stepIndex = i;
            }
            if (stepIndex == -1 || spinState2.isFastMode())
                paytable.setRoundValue(0);
            else
            {
                if (stepIndex == roundValues.size() - 1)
                    paytable.setRoundValue(Integer.MAX_VALUE);
                else
                    paytable.setRoundValue(roundValues.get(stepIndex + 1));
            }
        }
        if (plSet != null)
        {
            paytable.setPayLines(plSet.toArray());
        }
        paytable.setJackpotText(spinState2.getReelSetup().getDisplayName());
        paytable.setRtpText(spinState2.getReelSetup().getDescription());
        // A minimum bet is set only with auto-start, and the lock follows the same flag.
        if (spinState2.getReelEngine().isAutoStart())
            paytable.setMinimumBet(spinState2.getReelSetup().getMinPayout());
        paytable.setLocked(spinState2.getReelEngine().isAutoStart());
        paytable.setGambleLimit(spinState2.getTimeLimit(), spinState2.getReelSetup().getVariant());
        paytable.setMaxRoundWin(spinState2.getReelEngine().getMaxRoundWin());
        paytable.updateButtonStates(spinState2.getReelEngine().isEnabled());
        paytable.fireHomeEvent();
        // The position is first computed for 0 coins, then for the adjusted coins, so the last
        // call sets the final state.
        paytable.updatePosition(0, spinState2.getSymbolCount());
        paytable.updatePosition(spinState2.getAdjustedCoins(), spinState2.getSymbolCount());
    }

    /**
     * disables the footer buttons when the paytable overlaps the footer
     */
    private void overlapCheck(final com.rennonex.slot.client.gui.components.PayTable paytable)
    {
        // Paytable Overlapping check 
        final com.rennonex.ui.widget.Container skinfooter = (com.rennonex.ui.widget.Container)getGui().getComponents().findById(
                StarVegasSlotDecorator.footerId);
        if (skinfooter != null && skinfooter.isAttached())
        {
            // The footer counts as overlapped when the paytable's bottom lies below the footer's
            // vertical middle. Example: footer rootY 900 and height 100 give 950; paytable rootY
            // 200 and height 800 give 1000, so all attached footer buttons are disabled.
            final int footerTop = skinfooter.getRootY() + skinfooter.getHeight() / 2;
            final int paytableBottom = paytable.getRootY() + paytable.getHeight();
            if (footerTop < paytableBottom)
            {
                final int cc = skinfooter.getChildCount();
                for (int i = 0; i < cc; i++)
                {
                    final com.rennonex.ui.widget.Widget button = skinfooter.getChild(i);
                    if (button != null && button.isAttached() && button instanceof com.rennonex.ui.widget.StatefulGroup)
                        ((com.rennonex.ui.widget.StatefulGroup)button).setEnabled(false);
                }
            }
        }
    }

    /**
     * <p>
     * Hides the skin bar and moves the info button for the big paytable.
     * </p>
     */
    private void alignBigPaytable(final com.rennonex.slot.client.gui.components.PayTable paytable)
    {
        // Acts only on an attached paytable with the big layout.
        if (paytable == null || !paytable.isAttached() || !paytable.isBigLayout())
            return;

        final com.rennonex.ui.widget.Widget anchorButton = getGui().getComponents().findById(com.rennonex.slot.client.gui.components.ConsolePanel.slotIdAnchor);
        if (anchorButton != null && anchorButton.isAttached())
        {
            // The skin bar is hidden and the info button moved only when "bigpaytable" parses to
            // 1.
            final boolean big = com.rennonex.core2.IntParser.parseInt(getGui().getSettings().getProperty("bigpaytable")) == 1;
            int start = 0;
            if (big)
            {
                //hide skinbar
                final com.rennonex.ui.widget.Widget skinbar = getGui().getComponents().getParent().getParent()
                                                                    .findById(com.rennonex.casinolobbymanager.client.modifiers.LobbyContext.skinBarId);
                if (skinbar != null && skinbar.isAttached() && skinbar instanceof com.rennonex.ui.widget.StatefulGroup)
                {
                    ((com.rennonex.ui.widget.StatefulGroup)skinbar).setHidden(true);
                    ((com.rennonex.ui.widget.StatefulGroup)skinbar).setEnabled(false);
                    // start stays 0 when the skin bar is not found or is not a StatefulGroup.
                    start = skinbar.getRootX();
                }

                //set info button position
                int pos = 0;
                if (anchorButton != null && anchorButton.isAttached() && anchorButton instanceof com.rennonex.ui.widget.StatefulGroup)
                {
                    // Turns the root X start into a local X in the anchor's parent. Example:
                    // anchor X 1100 at root X 1200 and start 40 give pos -60, which is root X 40
                    // in that parent.
                    pos = anchorButton.getX() + start - anchorButton.getRootX();
                }
                final com.rennonex.ui.widget.Widget iButton = getGui().getComponents()
                                                               .findById(com.rennonex.slot.client.gui.components.ConsolePanel.slotIdInfo);
                if (iButton != null && iButton.isAttached() && iButton instanceof com.rennonex.ui.widget.StatefulGroup)
                    iButton.setPosition(pos, iButton.getY());
            }
        }
    }

    /**
     * builds the paytable and starts its opening animation
     */
    @Override
    protected void onEnter(final com.rennonex.slot.client.event.SlotEvent event)
    {
        // componentIdNine is the parent for the built paytable; the descriptor gets no existing
        // paytable and index 0, and addNextPage builds further pages.
        final com.rennonex.ui.widget.Container meter = (com.rennonex.ui.widget.Container)getGui().getComponents().findById(
                com.rennonex.slot.client.gui.GameView.componentIdNine);

        final com.rennonex.ui.widget.Container v = (com.rennonex.ui.widget.Container)((com.rennonex.slot.client.gui.builders.PaytableDescriptor)getGui().getSkin().paytable()).buildComponent(
                meter, getGui().getSettings(), null, 0);

        // empty paytables shall be ignored
        if (v.getChildCount() == 0)
        {
            // An empty build finishes the state before any listener is scheduled, so onExit has
            // nothing to cancel.
            postStateEvent();
            return;
        }

        // set win indicator and infotext
        updateLabels(getGui().getButtonPanel());

        com.rennonex.core.log.Check.check(v instanceof com.rennonex.slot.client.gui.components.PayTable,
                "Paytable is no GUIPaytable");

        final com.rennonex.slot.client.gui.components.PayTable ptable = (com.rennonex.slot.client.gui.components.PayTable)v;
        // The console runner fires after the paytable's offset Y as the delay.
        paytableListener = new ConsoleClearRunner(this);
        getGui().getDisplay().scheduleAfter(paytableListener, ptable.getOffsetY());

        // Configuration comes before hiding, and every page is hidden so that showFirstPage in
        // animatePaytable makes only the first page visible.
        configurePaytable(ptable, getGui(), getSlot());
        for (int pagecount = 0; pagecount < v.getChildCount(); pagecount++)
            v.getChild(pagecount).setHidden(true);
        com.rennonex.core.log.Check.check(v.getChild(0) instanceof com.rennonex.ui.widget.Container,
                "Paytable page is no GUIPaytablePage");

        animatePaytable(ptable);

        // Paytable Overlapping check 
        overlapCheck(ptable);

        // big paytable repositioning
        alignBigPaytable(ptable);
    }

    /**
     * slides the first paytable page in
     */
    protected void animatePaytable(final com.rennonex.slot.client.gui.components.PayTable paytable)
    {
        // When present, the paytable's left bounds are copied into the screen mode.
        if (paytable.getLeftBounds() != null)
            getGui().getSettings().getScreenMode().copyFrom(paytable.getLeftBounds());

        final com.rennonex.ui.widget.Container v = (com.rennonex.ui.widget.Container)paytable.showFirstPage();
        // With a non-zero offset X, the page starts above the top at minus its height and ends
        // bottom-aligned in unscaled units. Example: paytable height 900 at scaleY 1.5 gives 600;
        // a page height of 500 gives endPos 100.
        int endPos = v.getY();
        if (paytable.getOffsetX() != 0)
        {
            v.setPosition(v.getX(), -v.getHeight());
            endPos = (int)(paytable.getHeight() / paytable.getScaleY()) - v.getHeight();
        }

        final com.rennonex.animation2.PositionAnimator task = new com.rennonex.animation2.PositionAnimator(getGui().getDisplay(), v, v.getX(), endPos, paytable.getOffsetX(), false);
        final com.rennonex.ui.descriptor.Descriptor2 skindescriptor = getGui().getSkin().paytable();
        // more pages to build: continue with the next page, otherwise finish the state
        if (skindescriptor instanceof com.rennonex.slot.client.gui.builders.PaytableDescriptor
                && ((com.rennonex.slot.client.gui.builders.PaytableDescriptor)skindescriptor).getEntryCount() > paytable.getChildCount())
        {
            task.addEndListener(new com.rennonex.ui.core.actions.DelayedCallback(getGui().getDisplay(),
                    new DeferredUpdateRunner(this), 100));
        }
        else
            task.addEndListener(new com.rennonex.ui.core.actions.DelayedCallback(getGui().getDisplay(),
                    new StateDoneRunner(this), 100));

        com.rennonex.animation2.PositionAnimator swipeButtonAnimator = null;

        // Unlike closing, a swipe-locked table animates its swipe button whatever the offset X;
        // the button starts where the page starts and goes to the same endPos.
        if (paytable.isSwipeLocked()) 
        {
            paytable.updateButtonStates(false);
            final com.rennonex.ui.widget.Widget swipeButton = paytable.findById(com.rennonex.slot.client.gui.components.PayTable.SWIPE_BUTTON_ID);
            swipeButton.setPosition(v.getX(), -v.getHeight());
            swipeButtonAnimator = new com.rennonex.animation2.PositionAnimator(getGui().getDisplay(), swipeButton, v.getX(), endPos, paytable.getOffsetX(), false);
        }

        // attach
        final com.rennonex.e.a.actions.CallbackTask wrapper = new com.rennonex.e.a.actions.CallbackTask(task);
        // As in closing, both animators run in CallbackTasks scheduled with a delay of 1.
        getGui().getDisplay().scheduleAfter(wrapper, 1);

        // attach
        if (swipeButtonAnimator != null) {
            final com.rennonex.e.a.actions.CallbackTask wrapper2 = new com.rennonex.e.a.actions.CallbackTask(swipeButtonAnimator);
            getGui().getDisplay().scheduleAfter(wrapper2, 1);
        }
    }

    /**
     * updates the console item and the info text
     */
    protected void updateLabels(final com.rennonex.slot.client.gui.components.ConsolePanel cpanel)
    {
        // This big-win flag depends on auto-start alone, while PaytableOpenState also requires
        // visibility.
        cpanel.setBigWinFlag(this.getSlot().getReelEngine().isAutoStart());
        // Same console item choice as PaytableOpenState.updateInfoBox, but it neither touches the
        // win bar nor refreshes the display.
        if (getSlot().getAccumulator().hasLines() && !getSlot().getAccumulator().isAllWinning())
        {
            if (getSlot().getBet() == 15)
                cpanel.refreshItem(com.rennonex.slot.client.gui.components.AnimationType.SPECIAL_BONUS);
            else
                cpanel.refreshItem(com.rennonex.slot.client.gui.components.AnimationType.BONUS);
        }
        else
        {
            if (getSlot().getElapsed() == 0)
                cpanel.refreshItem(com.rennonex.slot.client.gui.components.AnimationType.IDLE);
            else
            {
                if (getSlot().isBelowThreshold() || getSlot().isBelowBet())
                    cpanel.refreshItem(com.rennonex.slot.client.gui.components.AnimationType.LIMITED);
                else
                    cpanel.refreshItem(com.rennonex.slot.client.gui.components.AnimationType.PAYTABLE_PAGE);
            }
        }
        PaytableOpenState.updateInfoText(getGui());
    }

    @Override
    protected void onExit()
    {

        // Cancels the console runner if it has not run yet; the field is cleared either way.
        if (paytableListener != null)
            getGui().getDisplay().cancel(paytableListener, false);
        paytableListener = null;

        // paytable button update
        final com.rennonex.ui.widget.Container v = (com.rennonex.ui.widget.Container)getGui().getComponents().findById(
                com.rennonex.slot.client.gui.GameView.componentIdMeter);
        // The meter component is cast without a null check; when it has pages, its buttons follow
        // the auto-start flag.
        if (v.getChildCount() > 0)
        {
            com.rennonex.core.log.Check.check(v instanceof com.rennonex.slot.client.gui.components.PayTable,
                    "Paytable is no GUIPaytable");
            ((com.rennonex.slot.client.gui.components.PayTable)v).updateButtonStates(getGui().getGameState().getReelEngine().isAutoStart());
        }

        super.onExit();
    }

    /**
     * <p>
     * Adds the missing paytable pages one per call and configures the paytable once all pages exist.
     * </p>
     */
    void addNextPage()
    {
        // Without a skin, no page is built and nothing is rescheduled.
        final HandlerChain skin = getGui().getSkin();
        if (skin == null)
            return;

        final com.rennonex.slot.client.gui.components.PayTable ptable = (com.rennonex.slot.client.gui.components.PayTable)getGui().getComponents()
                                                                                                       .findById(
                                                                                                           com.rennonex.slot.client.gui.GameView.componentIdMeter);
        // spawn paytable during runtime (if not already existent)
        final int payTablePages = ((com.rennonex.slot.client.gui.builders.PaytableDescriptor)skin.paytable()).getEntryCount();
        // Page counts are compared before and after the build, so each call adds at most one build
        // and then decides whether to continue.
        final int paytablePageCount = ptable.getChildCount();
        if (paytablePageCount < payTablePages)
        {
            final com.rennonex.ui.widget.Container meter = (com.rennonex.ui.widget.Container)getGui().getComponents().findById(
                    com.rennonex.slot.client.gui.GameView.componentIdNine);

            // The swipe-locked path builds at index count - 1 and raises the children at count - 2
            // and count - 1, so it expects at least two pages to exist already.
            if (ptable.isSwipeLocked())
            {
                ((com.rennonex.slot.client.gui.builders.PaytableDescriptor)skin.paytable()).buildComponent(
                        meter, getGui().getSettings(), ptable, paytablePageCount - 1);

                final com.rennonex.ui.widget.Widget previousPage = ptable.getChild(paytablePageCount - 2);
                final com.rennonex.ui.widget.Widget currentPage = ptable.getChild(paytablePageCount - 1);
                previousPage.setOnTop(true);
                currentPage.setOnTop(true);
            }
            else
            {
                ((com.rennonex.slot.client.gui.builders.PaytableDescriptor)skin.paytable()).buildComponent(
                        meter, getGui().getSettings(), ptable, paytablePageCount);
                // Raises and hides the newly built page at the old count index.
                ptable.getChild(paytablePageCount).setOnTop(true);
                ptable.getChild(paytablePageCount).setHidden(true);
            }
        }

        // While pages are still short, another DeferredUpdateRunner is scheduled after 10;
        // otherwise the paytable is finalised.
        if (ptable.getChildCount() < payTablePages)
        {
            getGui().getDisplay().scheduleAfter(new DeferredUpdateRunner(this), 10);
        }
        else
        {
            int reelSetIndex = 0;
            if (getSlot().getAccumulator().hasLines())
                reelSetIndex = getSlot().getAccumulator().getStage();
            ptable.setReelSetIndex(reelSetIndex);

            // Final order: clear, show the page visualisation and reconfigure, hide all pages,
            // show the first, update the meter and fire the home event. StateDoneRunner is then
            // scheduled rather than called directly.
            ptable.clearAll(ptable);
            ptable.showPageVisualization();
            configurePaytable(ptable, getGui(), getSlot());
            for (int pagecount = 0; pagecount < ptable.getChildCount(); pagecount++)
                ptable.getChild(pagecount).setHidden(true);
            ptable.showFirstPage();
            getGui().updateMeter();
            ptable.fireHomeEvent();
            getGui().getDisplay().scheduleNow(new StateDoneRunner(this));
        }
    }

    @Override
    public int getStateId()
    {
        return PaytableOpeningState.stateId;
    }

    @Override
    public String getName()
    {
        return "PaytableOpening";
    }

    @Override
    public String toString()
    {
        return "GuiStatePaytableOpening (" + getStateId() + ")";
    }
}

/*
 * Swaps the base game screen for the free games screen and back. onEnter rebuilds the reel holder
 * with the extra background and resets the win display, then branches on the accumulator. With
 * lines, it refreshes counters and posts the state event. Otherwise it builds a ReelStripView in
 * the componentIdFourteen container and either shows the start screen at once or lets
 * startFreeGames schedule input and the end of the state. The freeGamesSession field is shared by
 * these paths and showFreeGamesStart, and onExit removes it before rebuilding the meter, reels,
 * highlight grid and reel controller highlight.
 */
package com.rennonex.slot.client.secretelixir.gamestates;

import com.rennonex.core2.CallbackRunner;
import com.rennonex.core.log.Check;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.builders.FreeGameStartEndDescriptor;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.CounterPanel;
import com.rennonex.slot.client.gui.components.highlight.AbstractGrid;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.state.GuiState;
import com.rennonex.slot.client.gui.state.GuiStateFreeGamesStart;
import com.rennonex.slot.client.gui.state.StateDoneRunner;
import com.rennonex.slot.client.secretelixir.gui.BonusReelsGame;
import com.rennonex.slot.client.secretelixir.spins.ReelStripView;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;

/**
 * Gui state that starts the free games.
 */
public class FreeGamesStartState extends GuiState
{
    /** Delay in ms before the free games background takes input and the state finishes */
    private static int transitionDelay = 1500;
    
    /**
     * Reel strip view of the free games screen. It is set in onEnter or startFreeGames, read by
     * showFreeGamesStart, and emptied and reset to null in onExit.
     */
    private ReelStripView freeGamesSession;

    public FreeGamesStartState(GameView gui)
    {
        super(gui);

    }

    /**
     * Called from onEnter with the index of the last reel. When the componentIdFourteen container
     * is missing or detached, nothing is built or scheduled, so neither the input enabling nor the
     * StateDoneRunner is queued here.
     */
    protected void startFreeGames(int startReelIndex)
    {
        // Initialize the free games screen
        getGui().getButtonPanel().setEnabledState(false);

        Container background = (Container) getGui().getComponents().findById(GameView.componentIdFourteen);
        if (background != null && background.isAttached())
        {
            // This variant receives a FreeGamesStartCallback, which calls showFreeGamesStart on
            // this state when the view runs it, as well as the button panel and display.
            freeGamesSession = new ReelStripView( background, startReelIndex, new FreeGamesStartCallback(this), getGui().getSettings(),
                    getGui().getSkin(), getSlot(), getGui().getLayout(), getGui().getButtonPanel(),getGui().getDisplay());

            // Enable input on the background and finish the state after the delay
            getGui().getDisplay().scheduleAfter(new CallbackRunner(freeGamesSession, "enableUserInput"), transitionDelay);
            // Both tasks use the same transitionDelay and are queued in this order: input enabling
            // first, then the runner that finishes this state.
            getGui().getDisplay().scheduleAfter(new StateDoneRunner(this), transitionDelay);
        }
    }

    @Override
    protected void onEnter(SlotEvent event)
    {
        // The reel holder is cast and emptied without a null check, so componentIdThree must exist
        // before the extra background is created in it.
        Container reelHolder = (Container) getGui().getComponents().findById(GameView.componentIdThree);
        reelHolder.removeAll();

        getGui().getSkin().getExtraBackground().createElement(reelHolder, getGui().getSettings());

        getGui().updateMeter();
        
        // The component under componentIdMeter is read as a PayTable, and its lines are cleared
        // only when it exists and holds at least one.
        PayTable payTable = (PayTable) getGui().getComponents().findById(GameView.componentIdMeter);
        if (payTable != null && payTable.getLineCount() > 0) {
        	payTable.clearLines();
        }

        getGui().getButtonPanel().setWinCaptionVisible(true);
        // The total win is reset to zero and credits are set from getElapsed before either branch
        // runs.
        getGui().getButtonPanel().setTotalWinAnimated(0.0, true);
        getGui().getButtonPanel().setCredits(getSlot().getElapsed());

        // Index of the last reel; for example, 5 reels give 4. It is passed to whichever
        // ReelStripView gets built.
        int startReelIndex = getSlot().getReelSetup().getReelCount() - 1;

        // This branch builds no ReelStripView and only refreshes counters and posts the state
        // event.
        if (getSlot().getAccumulator().getTotalLines() > 0)
        {
            // Update the counters if there is a win and the status controller is free
            if (getSlot().getActiveSymbolCount() > 0 && !getGui().getReelController().isRunning())
            {
                getGui().updateCounters();
                // The animating flag set here is switched off again by WinAnimationsState.onEnter.
                getGui().setAnimating(true);
            }
            
            postStateEvent();
        }
        else
        {
            // Release a locked status controller
            if (getGui().getReelController().isRunning())
                getGui().getReelController().skipWins();

            // The event is null-checked before its id is compared, so a null event always goes to
            // startFreeGames.
            if (event != null && event.getEventId() == com.rennonex.slot.client.secretelixir.state.FreeGamesStartState.REEL_STRIP_ID)
            {
                // Bonus game: show the free games start screen right away
                Container background = (Container) getGui().getComponents().findById(GameView.componentIdFourteen);
                // Unlike startFreeGames, this view gets no callback, and the background container
                // is used without a null or attachment check.
                freeGamesSession = new ReelStripView( background, startReelIndex, getGui().getSettings(),
                        getGui().getSkin(), getSlot(), getGui().getLayout() );

                // Called directly, so the start screen is built within this call rather than after
                // the transition delay.
                showFreeGamesStart();
            }
            else
                startFreeGames(startReelIndex);
        }
    }

    /**
     * Restores the base game screen.
     */
    @Override
    protected void onExit()
    {
        // onExit rebuilds the base game in a fixed order: it clears the stop queue and starts a
        // spin if none runs, removes the free games view, recreates the meter, reels and highlight
        // grid, and finally hides the win labels and destroys the free overlay.
        getGui().getStatusController().clearStopQueue();
        if (!getGui().getStatusController().isReelSpinning())
            getGui().getStatusController().startSpin();

        // Switch the game state back into the active mode
        if (getSlot().getBetLevel() == 3)
            getGui().getStatusController().setFastModeSpeed(true, 0);

        // Clears the start message set in showFreeGamesStart.
        getGui().getButtonPanel().setMessage("");

        // The view is emptied only if it is still attached, but the field is always reset, so a
        // later showFreeGamesStart finds no session.
        if (freeGamesSession != null)
        {
            if (freeGamesSession.isAttached())
                freeGamesSession.removeAll();
            freeGamesSession = null;
        }

        Container buttonPanelHolder = (Container) getGui().getComponents().findById(GameView.componentIdSix);
        buttonPanelHolder.removeAll();
        // The meter is looked up inside the freshly created reels-to-load element, not in the
        // global component tree.
        MeterComponent panel = (MeterComponent) ((Container) getGui()
                .getSkin().getReelsToLoad().createElement(buttonPanelHolder, getGui().getSettings()))
                .findById(GameView.componentIdFourteen);
        panel.setReelSet(getSlot().getReelSet(), getSlot().getReelStops());
        panel.setHidden(false);
        // The meter value steps back from the current spin's win by its maximum steps, but not
        // below its minimum. For example, win 50, maxSteps 20 and minimum 0 give 30, while win 10
        // gives max(-10, 0) = 0. A win of 0 leaves the value unchanged.
        int maxLevel = getSlot().getCurrentSpin().getWin();
        if (maxLevel != 0)
            panel.setValue(Math.max(maxLevel - panel.getMaxSteps(), panel.getMinimum()));

        // Switch back: reels
        Container reelHolder = (Container) getGui().getComponents().findById(GameView.componentIdSeven);
        reelHolder.removeAll();
        // The new reel grid is kept in a local because the highlight grid created below needs it
        // as parent.
        ReelGrid reels = (ReelGrid) getGui().getSkin().getSymbolsToLoad()
                .createElement(reelHolder, getGui().getSettings());

        // Counters are updated between rebuilding the reels and the highlight grid.
        getGui().updateCounters();

        Container gridHolder = (Container) getGui().getComponents().findById(GameView.componentIdEight);
        gridHolder.removeAll();
        AbstractGrid grid = (AbstractGrid) getGui().getSkin().getHighlightsToLoad()
                .createElement(gridHolder, getGui().getSettings());

        // Links the highlight grid to the new reels; the reel controller is then given this grid
        // to highlight through.
        grid.setParentGrid(reels);

        // Switch back: status controller
        if (getGui().getReelController().isRunning())
            getGui().getReelController().skipWins();
        // This is set after any running wins were skipped, so the controller highlights through
        // the new grid from here on.
        getGui().getReelController().setSymbolHighlight(grid);

        // Hide line win frames and scatter labels and remove the free games overlay
        AbstractLineContainer lines = (AbstractLineContainer) getGui().getComponents().findById(GameView.componentIdWinLabel);
        lines.setShowLineWinFrames(false);
        lines.setShowScatterWinLabels(false);
        Container freeOverlay = (Container) getGui().getComponents().findById(GameView.componentIdSeventeen);
        // The overlay under componentIdSeventeen is destroyed rather than just emptied.
        Widget.destroy(freeOverlay);
    }

    /**
     * Reached from onEnter or through FreeGamesStartCallback. The screen is built only when the
     * accumulator payout is positive and a session exists; otherwise only postStateEvent runs.
     */
    protected void showFreeGamesStart()
    {
        // Show the free games start screen if there are free games
        if (getSlot().getAccumulator().getPayout() > 0 && freeGamesSession != null)
        {
            Container gameStartOverlay = (Container) getGui().getComponents().findById(GameView.componentIdEleven);

            // Check.check asserts that the skin's free spins overlay is a
            // FreeGameStartEndDescriptor before buildFreeSpinsWonOverlay is called a second time
            // to create the element.
            Check.check(getGui().getSkin().buildFreeSpinsWonOverlay() instanceof FreeGameStartEndDescriptor,
                    "freegamesstartendscreen is no freegamesstartendscreen");
            CounterPanel freeGamesStartText = (CounterPanel) getGui().getSkin()
                    .buildFreeSpinsWonOverlay().createElement(gameStartOverlay, getGui().getSettings());
            freeGamesStartText.setFormatter(getGui().getTextProvider());
            // The displayed count is the accumulator's total lines, formatted by the gui's text
            // provider.
            freeGamesStartText.setCount(getSlot().getAccumulator().getTotalLines());
            
            ReelGrid betDisplay = (ReelGrid) getGui().getComponents().findById(GameView.componentIdCounters);
            // The grid under componentIdCounters spins to the current reel stops using the bonus
            // game's symbol grid and the slot positions; the cast requires the gui to be a
            // BonusReelsGame.
            betDisplay.spin( getSlot().getReelStops(), ((BonusReelsGame) getGui()).buildSymbolGrid(), getSlot().getPositions());

            // The message text comes from expanding the console_supergamestart setting.
            getGui().getButtonPanel().setMessage(getGui().getSettings().expand("${console_supergamestart}"));
            // Buttons are enabled only while the reel engine is enabled, which lifts the disable
            // set in startFreeGames.
            getGui().getButtonPanel().setEnabledState(getSlot().getReelEngine().isEnabled());
            getGui().getButtonPanel().refreshItem(AnimationType.FREE_GAMES_START);

            // Drop the symbols unless the background already takes input
            if (!freeGamesSession.isInputEnabled())
                freeGamesSession.dropSymbols();

            getGui().getStatusController().awaitStop();
        }

        // Posted on both outcomes, so the state event is sent even when no screen was shown.
        postStateEvent();
    }

    @Override
    public int getStateId()
    {
        // Reports the same id as GuiStateFreeGamesStart.
        return GuiStateFreeGamesStart.STATE_ID;
    }

    @Override
    public String toString()
    {
        return "SecretElixirGuiStateFreeGamesStart (" + getStateId() + ")";
    }
}

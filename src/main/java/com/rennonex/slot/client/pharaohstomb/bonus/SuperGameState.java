/*
 * Start state of the free games. onEnter resets the button panel, bonus background and console,
 * then posts the state event at once when the accumulator already has winning lines, or calls
 * routeToState otherwise. routeToState shows the won-spins counter popup in place of the
 * free-spins panel and schedules a ScreenEndTask, and showReelsAgain swaps the panels back. onExit
 * rebuilds the meter, reel grid and highlight grid from the current spin state and removes the
 * jackpot panel.
 */
package com.rennonex.slot.client.pharaohstomb.bonus;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.builders.FreeGameStartEndDescriptor;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.components.CounterPanel;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.components.highlight.AbstractGrid;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;
import com.rennonex.slot.client.gui.state.GuiStateFreeGamesStart;
import com.rennonex.slot.client.pharaohstomb.reels.PharaohsTombGame;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;

public class SuperGameState extends GuiStateFreeGamesStart {

    /**
     * True from the moment routeToState schedules the end timer until showReelsAgain, onLeave or
     * onExit clears it. showReelsAgain posts the state event only while it is set.
     */
    private boolean screenEndPending;

    public SuperGameState(GameView m) {
        super(m);
    }

    @Override
    protected void onEnter(SlotEvent slotEvent) {

        SpinState2 state = this.getGui().getGameState();

        // hide the button panel
        this.getGui().getButtonPanel().setHidden(true);

        // there are highlights
        if (state.getActiveSymbolCount() > 0
                && !this.getGui().getReelController().isRunning()) {

            ((PharaohsTombGame) this.getGui()).refreshBoardDefault(true, true);

            // set the animation of the reels
            this.getGui().setAnimating(true);
        }

        // retrieve bonuspanels
        Container panels = (Container) this.getGui().getComponents().findById(GameView.componentIdThree);

        // layout bonus panel
        panels.removeAll();
        // Clearing the panel first keeps a new background from stacking on an earlier one.
        this.getGui().getSkin().getExtraBackground().createElement(panels, this.getGui().getSettings());

        // enable the button frame recolorization
        this.getGui().getButtonPanel().setFrameEnabled(true);

        // reset message and total win value
        this.getGui().getButtonPanel().setTotalWinAnimated(0.0, true);
        this.getGui().getButtonPanel().setMessage(this.getGui().getSettings().expand("${console_supergamestart}"));
        this.getGui().getButtonPanel().setCredits(this.getSlot().getMultiplier());

        // there are winning lines
        if (this.getGui().getGameState().getAccumulator().getWinningLines() > 0) {

            // With winning lines already present, the start screen is skipped.
            this.postStateEvent();

            // no winning lines, show the start screen
        } else {
            this.routeToState();
        }

    }

    @Override
    protected void onExit() {

        // Pending stop actions of the status controller are dropped before the reels are rebuilt.
        this.getGui().getStatusController().clearStopQueue();
        this.screenEndPending = false;

        // update free spins
        if (this.getGui().getGameState().getAccumulator().getWinningLines() <= 0) {
            ((PharaohsTombGame) this.getGui()).updateFreeSpins(false);
        }

        SpinState2 state = this.getGui().getGameState();

        // hide message
        this.getGui().getButtonPanel().setMessage("");

        // get meter container
        Container meters = (Container) this.getGui().getComponents().findById(GameView.componentIdSix);
        meters.removeAll();

        // layout meter
        MeterComponent meter = (MeterComponent) ((Container) this.getGui().getSkin().getReelsToLoad()
                .createElement(meters, this.getGui().getSettings())).findById(GameView.componentIdFourteen);
        // The meter is built from the skin, loaded with the current reel set and stops, and kept
        // hidden.
        meter.setReelSet(state.getReelSet(), state.getReelStops());
        meter.setHidden(true);

        // apply the total win
        int winTotal = this.getSlot().getCurrentSpin().getWin();
        if (winTotal != 0) {
            // Count is win total minus the meter's max steps, never below the minimum, e.g. total 500, max
            // 200, min 0 give 300, and total 100 gives 0. A zero total leaves the count as built.
            meter.setValue(Math.max((winTotal - meter.getMaxSteps()), meter.getMinimum()));
        }

        // layout reelgrid
        Container stop = (Container) this.getGui().getComponents().findById(GameView.componentIdSeven);
        stop.removeAll();

        ReelGrid parentGrid = (ReelGrid) this.getGui().getSkin().getSymbolsToLoad().createElement(stop, this.getGui().getSettings());
        // The grid is spun to the state's stops, reel set and positions, so it shows the current
        // outcome before the highlight grid is linked to it.
        parentGrid.spin(state.getReelStops(), state.getReelSet(), state.getPositions());

        Container highlight = (Container) this.getGui().getComponents().findById(GameView.componentIdEight);
        highlight.removeAll();

        // build builds the grid, spin applies the model data
        AbstractGrid grid = (AbstractGrid) this.getGui().getSkin().getHighlightsToLoad().createElement(highlight, this.getGui().getSettings());

        grid.setParentGrid(parentGrid);

        // Running win playback is cut before the new highlight grid is handed to the reel
        // controller.
        if (this.getGui().getReelController().isRunning()) {

            // cancel current reelmovement
            this.getGui().getReelController().skipWins();
        }

        this.getGui().getReelController().setSymbolHighlight(grid);

        // layout named line panel
        AbstractLineContainer linePanel = (AbstractLineContainer) this.getGui().getComponents().findById(GameView.componentIdSixteen);
        // Both scatter and line win labels are switched off on the line panel.
        linePanel.setShowScatterWinLabels(false);
        linePanel.setShowLineWinLabels(false);

        // remove jackpot panel
        Widget.destroy(((Container) this.getGui().getComponents().findById(GameView.componentIdSeventeen)));
    }

    @Override
    protected void routeToState() {

        // build players panel
        Container panels = (Container) this.getGui().getComponents().findById(GameView.componentIdEleven);

        // The check guards the cast on the next line; the counter then shows the accumulator's
        // total lines.
        Check.check(this.getGui().getSkin().buildFreeSpinsWonOverlay() instanceof FreeGameStartEndDescriptor, "freegamesstartendscreen is no freegamesstartendscreen");
        CounterPanel counterPanel = (CounterPanel) this.getGui().getSkin().buildFreeSpinsWonOverlay().createElement(panels, this.getGui().getSettings());
        counterPanel.setFormatter(this.getGui().getTextProvider());
        counterPanel.setCount(this.getGui().getGameState().getAccumulator().getTotalLines());

        // get panels
        Container freeSpinsPopup = (Container) this.getGui().getComponents().findById(PharaohsTombGame.gamblePanelId);
        Container slotMachinePanel = (Container) this.getGui()
                .getComponents()
                .findById(PharaohsTombGame.freeSpinsPanelId);

        // hide the free spins panel
        slotMachinePanel.setHidden(true);

        // show start panel
        panels.setHidden(false);

        freeSpinsPopup.setHidden(false);

        // start sound
        this.getGui().getStatusController().startSpin();

        // trigger screen end
        this.screenEndPending = true;
        // After a delay of 5329, showReelsAgain runs, and because the flag was set just before, it
        // posts the state event.
        this.getGui().getDisplay().scheduleAfter(new ScreenEndTask(this), 5329);
    }

    public void showReelsAgain() {
        Container freeSpinsPopup = (Container) this.getGui().getComponents().findById(PharaohsTombGame.gamblePanelId);
        Container slotMachinePanel = (Container) this.getGui().getComponents().findById(PharaohsTombGame.freeSpinsPanelId);

        // Either panel may be absent, so each is toggled only when found.
        if (freeSpinsPopup != null) {
            freeSpinsPopup.setHidden(true);
        }

        if (slotMachinePanel != null) {
            slotMachinePanel.setHidden(false);
        }

        if (this.screenEndPending) {
            this.screenEndPending = false;
            this.postStateEvent();
        }
    }

    @Override
    protected void onLeave() {
        // Clearing the flag before posting keeps a still-pending ScreenEndTask from posting again;
        // that task still swaps the panels back when it fires.
        this.screenEndPending = false;
        this.postStateEvent();
    }

}

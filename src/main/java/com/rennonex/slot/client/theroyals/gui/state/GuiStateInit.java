/*
 * Builds the whole game scene when the init state is entered and puts the console and paytable
 * into their starting form, then on exit fills the console with the current game state's values.
 * onEnter clears and rebuilds all components from the skin, wires up the meter, counters and line
 * labels, and chooses between the multi-spin selector and the single-spin display. It also asks
 * the resource manager for each video by path. onExit stops running win animations, reconfigures
 * the paytable, disables the console and writes stakes, credits, win amount and header labels.
 * Both methods look components up by id, so they rely on the scene built in onEnter.
 */
package com.rennonex.slot.client.theroyals.gui.state;

import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.SpacedLabel;
import com.rennonex.ui.widget.Widget;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.components.ConsolePanel;
import com.rennonex.slot.client.gui.components.PayTable;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.components.highlight.AbstractGrid;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;
import com.rennonex.slot.client.gui.state.InitState;
import com.rennonex.slot.client.gui.state.PaytableOpeningState;
import com.rennonex.slot.client.skin.StarVegasSlotDecorator;
import com.rennonex.slot.client.theroyals.gui.BonusGameScene;

public class GuiStateInit extends InitState {

    /**
     * Default ctor.
     * 
     * @param gui the top game container
     */
    public GuiStateInit(GameView gui) {
        super(gui);
    }

    @Override
    protected void onEnter(SlotEvent msg) {
        SpinState2 gameState = getGui().getGameState();
        Container components = getGui().getComponents();

        // clear all components
        components.removeAll();
        // The scene is rebuilt into the emptied container, so every findById below returns
        // components of this fresh build.
        getGui().getSkin().buildScene().createElement(components, getGui().getSettings());

        Container c = (Container) getGui().getComponents().findById(GameView.componentIdEleven);
        c.setDimmed(true);

        MeterComponent meter = (MeterComponent) getGui().getComponents().findById(GameView.componentIdFourteen);
        // The meter gets the current reel set and stops and is then hidden.
        meter.setReelSet(gameState.getReelSet(), gameState.getReelStops());
        meter.setHidden(true);

        ReelGrid counters = (ReelGrid) getGui().getComponents().findById(GameView.componentIdCounters);
        // Counters are refreshed before the reel board takes the counter grid as its parent grid.
        getGui().updateCounters();
        ((AbstractGrid) getGui().getComponents().findById(GameView.componentIdReelBoard)).setParentGrid(counters);

        AbstractLineContainer lines = (AbstractLineContainer) getGui().getComponents().findById(GameView.componentIdWinLabel);
        // Here the line wins are hidden, and symbol labels 0 to lineCount-1 are shown; labels
        // beyond the count keep whatever visibility they had.
        lines.setAllLineWinsVisible(false);
        for (int i = 0; i < gameState.getLineCount(); i++) {
            lines.setSymbolVisible(i, true);
        }
        // Runs the scene's spin-completion check before the console is set up.
        handleWrongRoomError().checkSpinCompletion();
        ConsolePanel buttonPanel = getGui().getButtonPanel();
        buttonPanel.setBigWinFlag(false);
        buttonPanel.setFormatter(getGui().getTextProvider());
        buttonPanel.setEnabledState(true);
        // The console is active only when the reel engine does not auto-start.
        buttonPanel.setActiveFlag(!gameState.getReelEngine().isAutoStart());

        // several reel sets: show the set selector, else the single set display
        if (gameState.getReelSetup().getFreeSpinsCount() > 0 && getSlot().getLastIndex() >= 0) {
            // This branch needs a free-spin count above zero and a last index of at least 0; a
            // last index of -1 takes the single-set branch.
            Widget w = buttonPanel.findById(ConsolePanel.slotIdMultiSpin);
            if (w != null) {
                w.setHidden(false);
                // Selector values run from 1 to the count, so a count of 3 gives {1, 2, 3}, with
                // the sequence index as the selection.
                int index[] = new int[getSlot().getReelSetup().getFreeSpinsCount()];
                for (int i = 0; i < index.length; i++) {
                    index[i] = (i + 1);
                }
                buttonPanel.setSpinValues(index, getSlot().getSequenceIndex());

                // The single-spin widget is hidden only when the multi-spin widget was found, so a
                // scene without the selector leaves both widgets as they were.
                w = buttonPanel.findById(ConsolePanel.slotIdSingleSpin);
                if (w != null) {
                    w.setHidden(true);
                }
            }
            // Row values come from the last index once a result is ready, otherwise from the
            // sequence index; this runs even when the selector widget is missing.
            if (gameState.isResultReady()) {
                buttonPanel.setRowValues(gameState.getLastIndex());
            }
            else {
                buttonPanel.setRowValues(gameState.getSequenceIndex());
            }
        }
        else {
            Widget w = buttonPanel.findById(ConsolePanel.slotIdSingleSpin);
            if (w != null) {
                w.setHidden(false);
                // The single-set case passes one value, -1, with -1 selected.
                buttonPanel.setSpinValues(new int[] { -1 }, -1);
                w = buttonPanel.findById(ConsolePanel.slotIdMultiSpin);
                if (w != null) {
                    w.setHidden(true);
                }
            }
        }

        // The paytable is looked up by the meter id; a scene without it skips this block.
        PayTable paytable = (PayTable) getGui().getComponents().findById(GameView.componentIdMeter);
        if (paytable != null) {
            for (int i = 0; i < paytable.getChildCount(); i++) {
                // Every child is hidden before the reset, and then the first page is shown.
                paytable.getChild(i).setHidden(true);
            }
            paytable.reset();
            paytable.showFirstPage();
        }

        // load all videos
        getGui().getSettings().getResourceManager().getVideo("videos/wild_1096f9a0151bf9c3.flv");
        getGui().getSettings().getResourceManager().getVideo("videos/moneybag_3229a1836018d009.flv");
        getGui().getSettings().getResourceManager().getVideo("videos/k_6bb34224247ec69c.flv");
        getGui().getSettings().getResourceManager().getVideo("videos/q_66b056861b1739db.flv");
        getGui().getSettings().getResourceManager().getVideo("videos/10_5b9a25b94845d44b.flv");
        getGui().getSettings().getResourceManager().getVideo("videos/plum_5764756c34df39ae.flv");
        getGui().getSettings().getResourceManager().getVideo("videos/cherry_18ce61cd1e032b57.flv");
        getGui().getSettings().getResourceManager().getVideo("videos/j_3dfc41e82e339a5a.flv");
        getGui().getSettings().getResourceManager().getVideo("videos/banner_opening_3a450dbd7a0d26bb.flv");
        getGui().getSettings().getResourceManager().getVideo("videos/banner_closing_5a5c900d5c3695a3.flv");
        getGui().getSettings().getResourceManager().getVideo("videos/jack_opening_23053f29177c1d39.flv");
        getGui().getSettings().getResourceManager().getVideo("videos/king_opening_41e30a4511538149.flv");
        getGui().getSettings().getResourceManager().getVideo("videos/queen_opening_22725f704fb665f2.flv");
        getGui().getSettings().getResourceManager().getVideo("videos/coin1_293db4661efd3f5d.flv");
        getGui().getSettings().getResourceManager().getVideo("videos/coin2_048101af725493ef.flv");
        getGui().getSettings().getResourceManager().getVideo("videos/coin3_694cf197667476c5.flv");
        getGui().getSettings().getResourceManager().getVideo("videos/coin4_6cbcc5386b63fd2c.flv");
        getGui().getSettings().getResourceManager().getVideo("videos/king_spin_02ca432f29133608.flv");
        getGui().getSettings().getResourceManager().getVideo("videos/queen_spin_627254321612531e.flv");
        getGui().getSettings().getResourceManager().getVideo("videos/jack_spin_6dbaac5b1ec4222d.flv");

    }

    @Override
    protected void onExit() {
        SpinState2 gameState = getGui().getGameState();
        AbstractLineContainer lines = (AbstractLineContainer) getGui().getComponents().findById(GameView.componentIdWinLabel);

        // Running win animations are skipped before the labels are reset.
        if (getGui().getReelController().isRunning()) {
            getGui().getReelController().skipWins();
        }

        lines.setAllSymbolsVisible(false);
        for (int i = 0; i < gameState.getLineCount(); i++) {
            lines.setSymbolVisible(i, true);
        }

        // Spin completion is checked only with at least one active symbol, the reels at rest and
        // an unfinished game.
        if (gameState.getActiveSymbolCount() > 0 && !getGui().getReelController().isRunning() && !gameState.isFinished()) {
            handleWrongRoomError().checkSpinCompletion();
        }

        PayTable paytable = (PayTable) getGui().getComponents().findById(GameView.componentIdMeter);
        if (paytable != null) {
            // Paytable setup is handed to PaytableOpeningState with the current game state; it is
            // skipped when the scene has no paytable.
            PaytableOpeningState.configurePaytable(paytable, getGui(), gameState);
        }

        ConsolePanel buttonPanel = getGui().getButtonPanel();
        buttonPanel.setEnabledState(false);
        // Item values come from the base stops and the line count; stakes are written only for a
        // non-zero coin count, so a count of 0 leaves the earlier stake values.
        buttonPanel.setItemValues(gameState.getReelSetup().getBaseStops().toArray(), gameState.getLineCount());
        if (getGui().getGameState().getCoinCount() != 0) {
            buttonPanel.setStakeValues(gameState.getAllowedBets(), gameState.getCoinCount());
        }
        buttonPanel.setTotalWin(gameState.getReelEngine().getWinAmount());
        // Credits come from the game state's elapsed value, and the animated total win starts at
        // 0.
        buttonPanel.setCreditsAnimated(gameState.getElapsed(), true);
        buttonPanel.setCredits(gameState.getElapsed());
        buttonPanel.setTotalWinAnimated(0, true);
        // The big-win flag is set only when the reel engine both auto-starts and is visible.
        buttonPanel.setBigWinFlag(gameState.getReelEngine().isAutoStart() && gameState.getReelEngine().isVisible());

        // several reel sets: show the set selector, else the single set display
        if (gameState.getReelSetup().getFreeSpinsCount() > 0 && getSlot().getLastIndex() >= 0) {
            // Unlike onEnter, this branch does not set row values.
            Widget w = buttonPanel.findById(ConsolePanel.slotIdMultiSpin);
            if (w != null) {
                w.setHidden(false);
                int index[] = new int[getSlot().getReelSetup().getFreeSpinsCount()];
                for (int i = 0; i < index.length; i++) {
                    index[i] = (i + 1);
                }
                buttonPanel.setSpinValues(index, getSlot().getSequenceIndex());

                w = buttonPanel.findById(ConsolePanel.slotIdSingleSpin);
                if (w != null) {
                    w.setHidden(true);
                }
            }
        }
        else {
            Widget w = buttonPanel.findById(ConsolePanel.slotIdSingleSpin);
            if (w != null) {
                w.setHidden(false);
                buttonPanel.setSpinValues(new int[] { -1 }, -1);
                w = buttonPanel.findById(ConsolePanel.slotIdMultiSpin);
                if (w != null) {
                    w.setHidden(true);
                }
            }
        }

        // check if we have an entityparticipationid
        if (getSlot().getReelEngine().getGameState() != null) {
            // Each header label is written only when it is found and attached, as the expanded
            // settings text, a space, and the engine's value.
            SpacedLabel label = (SpacedLabel) getGui().getComponents().findById(StarVegasSlotDecorator.headerId);
            if (label != null && label.isAttached()) {
                label.setText(getGui().getSettings().expand("${entityparticipationid}") + " " + getSlot().getReelEngine().getGameState());
            }
        }
        // check if we have an entitysessionid
        if (getSlot().getReelEngine().getGameId() != null) {
            SpacedLabel label = (SpacedLabel) getGui().getComponents().findById(StarVegasSlotDecorator.balanceId);
            if (label != null && label.isAttached()) {
                label.setText(getGui().getSettings().expand("${entitysessionid}") + " " + getSlot().getReelEngine().getGameId());
            }
        }
    }

    BonusGameScene handleWrongRoomError() {
        // The cast assumes a BonusGameScene; any other GameView throws ClassCastException.
        return (BonusGameScene) getGui();
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("TRGuiStateInit (");
        b.append(getStateId());
        b.append(")");
        return b.toString();
    }
}

/*
 * Shows the screen for extra free games won during a bonus round and decides when to leave it.
 * onEnter writes the console message, rebuilds the free game counter and marks winning bonus
 * symbols on the dimmed grid. It then waits for the queued line display, waits on a timed
 * FreeGamesMoreTask, or finishes at once. Leaving cancels the pending task. onExit also rebuilds
 * the meter, reels and highlight grid from the last spin and hides line and scatter wins.
 */
package com.rennonex.slot.client.goldenark.freegame;

import com.rennonex.core2.MiscUtil;
import com.rennonex.core.log.Check;
import com.rennonex.slot.client.CellPositions;
import com.rennonex.slot.client.ReelPattern;
import com.rennonex.slot.client.ReelSet;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.event.LabelEvent;
import com.rennonex.slot.client.event.SlotEvent;
import com.rennonex.slot.client.goldenark.gui.ReelGameScreen;
import com.rennonex.slot.client.gui.GameView;
import com.rennonex.slot.client.gui.ReelStopController;
import com.rennonex.slot.client.gui.builders.FreeGameStartEndDescriptor;
import com.rennonex.slot.client.gui.components.AbstractLineContainer;
import com.rennonex.slot.client.gui.components.AnimationType;
import com.rennonex.slot.client.gui.components.CounterPanel;
import com.rennonex.slot.client.gui.components.ReelGrid;
import com.rennonex.slot.client.gui.components.highlight.AbstractGrid;
import com.rennonex.slot.client.gui.components.reels.MeterComponent;
import com.rennonex.slot.client.gui.state.GuiState;
import com.rennonex.slot.client.gui.state.GuiStateFreeGamesMore;
import com.rennonex.ui.widget.ColorTransform;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;

public class FreeGamesMoreState extends GuiState {

    /**
     * The single outstanding FreeGamesMoreTask; onEnter cancels any previous one on the display
     * before replacing it.
     */
    protected FreeGamesMoreTask pendingTask;
    private final char[] symbols;

    public FreeGamesMoreState(GameView gui, char[] symbols) {
        super(gui);
        // The symbols are copied, so later changes to the caller's array do not alter which
        // symbols are highlighted.
        this.symbols = new char[symbols.length];
        for(int i =0; i < symbols.length; i++) {
            this.symbols[i] = symbols[i];
        }
    }

    @Override
    protected void onEnter(SlotEvent e) {
        if (this.getGui().getGameState().getReelEngine().isAutoStart()) {
            this.getGui().getButtonPanel().refreshItem(AnimationType.AUTOPLAY);
        }
        if (this.getGui().getGameState().getActiveSymbolCount() > 0 && !this.getGui().getReelController().isRunning()) {
            this.getGui().setAnimating(true);
        }
        getGui().getButtonPanel().setCredits(this.getSlot().getMultiplier());
        // The first #0 in the console template is replaced by the accumulator's winning lines and
        // the first #1 by its total lines. For example, 3 and 15 turn "#0 of #1" into "3 of 15".
        final String msg = MiscUtil.replaceFirstOf(MiscUtil.replaceFirstOf(getGui().getSettings().expand("${console_bonusgametext}"), "#0", "" + this.getGui().getGameState().getAccumulator().getWinningLines()), "#1", "" + this.getGui().getGameState().getAccumulator().getTotalLines());
        this.getGui().getButtonPanel().setTotalWinAnimated(0, true);
        this.getGui().getButtonPanel().setMessage(msg);
        // rebuild the free game counter
        final Container panel = (Container)this.getGui().getComponents().findById(GameView.componentIdThree);
        panel.removeAll();
        this.getGui().getSkin().getExtraBackground().createElement(panel, this.getGui().getSettings());
        final Container wincontainer=(Container)this.getGui().getComponents().findById(GameView.componentIdEleven);
        // Check.check receives whether the skin's overlay is a FreeGameStartEndDescriptor;
        // buildFreeSpinsMoreOverlay is then called again to create the counter panel.
        Check.check(this.getGui().getSkin().buildFreeSpinsMoreOverlay() instanceof FreeGameStartEndDescriptor, "freegamesstartendscreen is no freegamesstartendscreen");
        final CounterPanel countercontainer = (CounterPanel)this.getGui().getSkin().buildFreeSpinsMoreOverlay().createElement(wincontainer, getGui().getSettings());
        countercontainer.setFormatter(this.getGui().getTextProvider());
        countercontainer.setCount(this.getGui().getGameState().getAccumulator().getActiveLines());
        highlightWins();

        this.getGui().getStatusController().startSpin();
        final LabelEvent evt = new LabelEvent(SlotEvent.WRAPPER, "GAME_MODE", "BONUS_GAME");
        this.getGui().getEventQueue().dispatch(evt);
        if(pendingTask!=null) {
            this.getGui().getDisplay().cancel(pendingTask, false);
        }
        this.pendingTask = new FreeGamesMoreTask(this);
        final ReelStopController rs = this.getGui().getStatusController();
        // There are three exits. A queued line display runs the task in fast mode once that line
        // is shown. If skipping is allowed and the total win is positive, scheduleTask uses
        // getTotalWin() as the delay. Otherwise the state finishes at once.
        if(rs.isLineQueued()) {
            rs.setFastMode(true);
            rs.runWhenLine(pendingTask);
        }else  if (this.canSkip() && rs.getTotalWin()>0) {
            this.scheduleTask();
        }else {
            this.finish();
        }
    }
    @Override
    protected void onExit() {
        // The display cancel runs whether or not the task was scheduled. Fast mode and the line
        // queue are reset only when a line is still queued.
        this.getGui().getDisplay().cancel(pendingTask, false);
        final ReelStopController controller=this.getGui().getStatusController();
        if(controller.isLineQueued()) {
            controller.setFastMode(false);
            controller.clearLineQueue();
        }
        final SpinState2 spinresult = this.getGui().getGameState();
        // restore the meter
        final Container panel = (Container)this.getGui().getComponents().findById(GameView.componentIdSix);
        panel.removeAll();
        // The reels skin element is recreated inside the emptied panel, and the meter is found
        // inside it by ID, then loaded with the last reel set and stops.
        final MeterComponent meter = (MeterComponent)((Container)this.getGui().getSkin().getReelsToLoad().createElement(panel, this.getGui().getSettings())).findById(GameView.componentIdFourteen);
        meter.setReelSet(spinresult.getReelSet(), spinresult.getReelStops());
        meter.setHidden(false);
        // rebuild the reels from the last spin
        final Container rpanel=(Container)this.getGui().getComponents().findById(GameView.componentIdSeven);
        rpanel.removeAll();
        final ReelGrid grid=(ReelGrid)this.getGui().getSkin().getSymbolsToLoad().createElement(rpanel, this.getGui().getSettings());
        // The new grid shows the last spin's stops and positions. The new highlight grid is bound
        // to it before it goes to the reel controller.
        grid.spin(spinresult.getReelStops(), spinresult.getReelSet(), spinresult.getPositions());
        final Container apanel=(Container)this.getGui().getComponents().findById(GameView.componentIdEight);
        apanel.removeAll();
        final AbstractGrid agrid=(AbstractGrid)this.getGui().getSkin().getHighlightsToLoad().createElement(apanel, this.getGui().getSettings());
        agrid.setParentGrid(grid);
        if(this.getGui().getReelController().isRunning()) {
            this.getGui().getReelController().skipWins();
        }
        this.getGui().getReelController().setSymbolHighlight(agrid);
        final AbstractLineContainer lineContainer=(AbstractLineContainer)this.getGui().getComponents().findById(GameView.componentIdWinLabel);
        lineContainer.setAllLineWinsVisible(false);
        lineContainer.setScatterWinsShown(false);

        Widget.destroy((Container)this.getGui().getComponents().findById(GameView.componentIdSeventeen));


    }

    protected boolean canSkip() {
        // True only with autostart on and the result ready, and then only when the slot is not
        // stoppable or its accumulator is flagged.
        return (!this.getSlot().isStoppable() || this.getSlot().getAccumulator().isFlagged()) && this.getSlot().getReelEngine().isAutoStart() && this.getSlot().isResultReady();
    }

    /**
     * Refreshes the button panel, then schedules pendingTask, so onEnter must create the task
     * before calling this.
     */
    protected void scheduleTask() {
        this.getGui().getButtonPanel().refreshState();
        this.getGui().getDisplay().scheduleAfter(pendingTask, this.getGui().getStatusController().getTotalWin());
    }

    /**
     * Both FreeGamesMoreTask and the immediate path in onEnter complete the state here.
     */
    protected void finish() {
        postStateEvent();

    }

    @Override
    public int getStateId() {
        return GuiStateFreeGamesMore.STATE_ID;
    }

    @Override
    protected void onLeave() {
        // The task is cancelled and the line queue cleared before posting, so the queued task has
        // nothing left to run after this state's event.
        this.getGui().getDisplay().cancel(pendingTask, false);
        this.getGui().getStatusController().clearLineQueue();

        this.postStateEvent();

    }

    @Override
    public String toString() {
        return "GuiStateFreeGamesMore ("+getStateId()+")";
    }



    /**
     * Finds which configured symbol appears in the win array. It returns without change when none
     * does or the game has no bonus positions for it. Otherwise it repaints the last reel stops
     * and writes that symbol onto every winning cell and then onto the remaining bonus cells.
     */
    private void highlightWins() {
        ReelPattern[] pattern =this.getSlot().getWinArray();
        int wincol=((ReelGameScreen)getGui()).findSymbolIndex(pattern, symbols);
        if (symbols == null || wincol<=-1 || ((ReelGameScreen)getGui()).getBonusPositions(getGui(),this.symbols[wincol])==null) {
            return;
        }
        // dim the grid and refill it with the last reel stops
        ReelGrid reelGrid = (ReelGrid)getGui().getComponents().findById(GameView.componentIdCounters);
        reelGrid.setIdleEffect(new ColorTransform(33,33,33,0,33,33,33,0,33,33,33,0));
        final int[] reelPositions=getGui().getGameState().getReelStops();
        final ReelSet reelSet=getGui().getGameState().getReelSet();
        final CellPositions sv = ((ReelGameScreen)getGui()).getBonusPositions(this.getGui(),this.symbols[wincol]);
        reelGrid.spin(reelPositions, reelSet, new CellPositions());
        // Winning cells come from the win for the configured symbols. It is applied to a symbol
        // grid built from the reel stops, the reel set and the layout step, and mapped through the
        // reel setup's cell positions.
        final CellPositions winPositions = ((ReelGameScreen)getGui()).findWinForSymbols(this.getSlot().getWinArray(), symbols).getWinPositions(CellPositions.buildSymbolGrid(this.getSlot().getReelStops(), this.getSlot().getReelSet(), getGui().getLayout().step), getSlot().getReelSetup().getCellPositions());
        // show the symbol on all winning positions
        for(int j=0; j<winPositions.size(); j++) {
            reelGrid.replaceSymbol(winPositions.getColumn(j), winPositions.getRow(j), this.symbols[wincol]);
        }
        // show the symbol on the remaining bonus positions
        for(int i=0; i < sv.size(); i++) {
            int x=sv.getColumn(i);
            int y=sv.getRow(i);
            // This skips bonus positions already drawn as wins. Example: for bonus positions
            // (0,0), (1,1), (2,2) with (1,1) a win, i=0 replaces (0,0), then i advances from 1 to
            // 2 and (2,2) is replaced.
            while(winPositions.contains(x, y) && i < sv.size()-1) {
                i++;
                x=sv.getColumn(i);
                y=sv.getRow(i);
            }
            // Reached when the last bonus position is itself a win: the inner loop stops at the
            // final index, and this break keeps it from being drawn again.
            if(i >= sv.size() || winPositions.contains(x,y)) {
                break;
            }
            reelGrid=(ReelGrid)getGui().getComponents().findById(GameView.componentIdCounters);
            reelGrid.replaceSymbol(x, y, this.symbols[wincol]);
        }
    }

}
